/*
 * Reply to renaming a sub-device channel, giving the device, the session and ChanNum.
 */
package com.obravia.platform.api.response;

public class ModifySubDeviceNameResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{;
		public String DeviceId;
		public String SessionId;
		public int ChanNum;
	}
}
