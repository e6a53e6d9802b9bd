/*
 * Sub-device record reply for one named device, listing each sub-device's id and channel name.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetSubDevListRecordResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends DevResponseBody{
		public  String DeviceName;
		public List<Sub> SubDevList ;

	}
	public  class Sub{
		public String ChanName;
		public String SubDevId;
	}
}
