/*
 * Push message reply: the body names the gateway by Id and Session, and carries a Type string, a
 * Date, and a Type2 object with lowercase fields for type, text, time, title, channel and device
 * id.
 */
package com.obravia.platform.api.response;

public class PushMsgResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public GateWay GATEWAY;
		public String Type;//:消息类型
		public String Date;
		public TypeTwo Type2;
	}
	public class GateWay{
		public String Id;
		public String Session;
	}
	public class TypeTwo{
		public int type;
		public String msg;
		public String time;
		public String ShowTitle;
		public int channel;
		public String devid;
	}
}
