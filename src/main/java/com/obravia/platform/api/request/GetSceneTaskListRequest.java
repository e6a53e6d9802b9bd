/*
 * Builds a GetSceneTaskListRequest with a user name and device id; null arguments are left out of
 * the JSON by Gson.
 */
package com.obravia.platform.api.request;

public class GetSceneTaskListRequest extends Request {
	
	public GetSceneTaskListRequest(String userName, String deviceId) {
		
		super(MsgType.GetSceneTaskListRequest);
		
		Body body = new Body();
		body.UserName = userName;
		body.DeviceId = deviceId;
		
		this.Body = body;
	}

	class Body extends SessionBody{
		public String UserName;
		public String DeviceId;
	}
}
