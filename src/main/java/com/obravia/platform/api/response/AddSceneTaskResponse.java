/*
 * Reply carrying the new SceneTaskId beside the inherited DeviceId and SessionId.
 */
package com.obravia.platform.api.response;

public class AddSceneTaskResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends DevResponseBody
	{
		public int SceneTaskId;
	}
}
