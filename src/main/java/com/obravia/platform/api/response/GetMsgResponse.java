/*
 * Message list reply for one Date; each Msg has an id, URL, type and time strings, a device id and
 * an int Stamp.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetMsgResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String Date;
		public List<Msg> Msgs;
	}
	public class Msg{
		public int MsgId;
		public String Url;
		public String Type;
		public String Time;
		public String DeviceId;
		public int Stamp;
	}
}
