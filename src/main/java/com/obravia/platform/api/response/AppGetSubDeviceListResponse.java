/*
 * Sub-device list reply: the body holds SubDevList, and each entry gives a sub id, channel number
 * and name, the parent DeviceId and a Status code.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class AppGetSubDeviceListResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public List<SubDeviceBody> SubDevList;
	}
	public class SubDeviceBody{
		public String SubId;
		public int ChanNum;
		public String ChanName;
		public String DeviceId;
		public int Status;
	}
}
