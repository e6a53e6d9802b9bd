/*
 * Builds a GetShareUserListRequest naming one device id, alongside the session id taken at
 * construction.
 */
package com.obravia.platform.api.request;

public class GetShareUserListRequest extends Request {
	public GetShareUserListRequest(String deviceId) {
		super(MsgType.GetShareUserListRequest);

		Body body = new Body();
		body.DeviceId = deviceId;

		this.Body = body;
	}

	public class Body extends SessionBody{
		String DeviceId;
	}

}
