/*
 * Reply to binding a device, echoing its DeviceId with the SessionId.
 */
package com.obravia.platform.api.response;

public class BindSmartDeviceResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public String DeviceId;
	}
}
