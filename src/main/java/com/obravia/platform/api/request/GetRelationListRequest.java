/*
 * Builds a GetRelationListRequest carrying one device id plus the SessionId captured when the body
 * is created.
 */
package com.obravia.platform.api.request;

public class GetRelationListRequest extends Request {
	
	public GetRelationListRequest(String deviceId) {
		
		super(MsgType.GetRelationListRequest);
		
		RequestBody body = new RequestBody();
		body.DeviceId = deviceId;
		
		this.Body = body;
	}

	public class RequestBody extends SessionBody{
		public String DeviceId;
	}
}
