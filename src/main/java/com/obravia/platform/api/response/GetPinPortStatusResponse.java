/*
 * Pin port reply: each PinPortList entry gives the device id, a port number and that port's status
 * code.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetPinPortStatusResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public List<Data> PinPortList;
	}
	public class Data{
		public String DeviceId;
		public int PinPort;
		public int PinPortStatus;
	}
}
