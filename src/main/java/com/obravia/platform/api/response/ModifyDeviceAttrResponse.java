/*
 * Reply to a device attribute change, echoing DeviceId with the SessionId.
 */
package com.obravia.platform.api.response;

public class ModifyDeviceAttrResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public String DeviceId;
	}
}
