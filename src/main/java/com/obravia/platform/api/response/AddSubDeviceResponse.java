/*
 * Reply to adding a sub-device, naming the device, the session and the new SubId.
 */
package com.obravia.platform.api.response;

public class AddSubDeviceResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody {
		public String DeviceId;
		public String SessionId;
		public String SubId;
	}
}
