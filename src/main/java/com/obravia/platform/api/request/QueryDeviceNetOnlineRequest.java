/*
 * Builds a QueryDeviceNetOnlineRequest asking about one device id, sent with the current session
 * id.
 */
package com.obravia.platform.api.request;

public class QueryDeviceNetOnlineRequest extends Request{

	public QueryDeviceNetOnlineRequest(String deviceId) {
		
		super(MsgType.QueryDeviceNetOnlineRequest);
		
		RequestBody body = new RequestBody();
		body.DeviceId = deviceId;
		
		this.Body = body;
	}

	public class RequestBody extends SessionBody{
		public String DeviceId;
	}
}
