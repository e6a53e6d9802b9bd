/*
 * Sub-device report reply for one device and session; each SubDevInfo gives a sub id, a channel
 * number and an Online flag.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class QuerySubDevReportResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody
	{
		public  String DeviceId;
		public  String SessionId;
		public List<SubDevInfo> SubDevList;
	}
	public  class SubDevInfo
	{
		public String SubId;
		public int ChanNum ;
		public int Online;
	}
}
