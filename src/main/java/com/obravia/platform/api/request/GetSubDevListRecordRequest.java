/*
 * Builds a GetSubDevListRecordRequest from a user name and device id; both fields are
 * package-private, which Gson serializes all the same.
 */
package com.obravia.platform.api.request;

public class GetSubDevListRecordRequest extends Request {
	
	public GetSubDevListRecordRequest(String userName, String deviceId) {
		super(MsgType.GetSubDevListRecordRequest);

		Body body = new Body();
		body.UserName = userName;
		body.DeviceId = deviceId;

		this.Body = body;
	}

	public class Body extends SessionBody{
		String UserName;
		String DeviceId;
	}

}
