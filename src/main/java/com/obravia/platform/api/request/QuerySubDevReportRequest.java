/*
 * Builds a QuerySubDevReportRequest naming one device id, sent together with the session id.
 */
package com.obravia.platform.api.request;

public class QuerySubDevReportRequest extends Request {

	public QuerySubDevReportRequest(String deviceId) {
		super(MsgType.QuerySubDevReportRequest);

		Body body = new Body();
		body.DeviceId = deviceId;

		this.Body = body;
	}

	public class Body extends SessionBody{
		String DeviceId;
	}
}
