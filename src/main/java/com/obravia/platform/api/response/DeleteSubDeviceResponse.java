/*
 * Reply to deleting a sub-device, naming the device, the session and the removed SubId.
 */
package com.obravia.platform.api.response;

public class DeleteSubDeviceResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String DeviceId;
		public String SessionId;
		public String SubId;
	}
}
