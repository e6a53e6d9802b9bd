/*
 * Builds a QueryNewerVersionUPSRequest from a device id, DevType, CustomType and the app, firmware
 * and hardware versions. Its body is not a SessionBody, so no SessionId is sent.
 */
package com.obravia.platform.api.request;

public class QueryNewerVersionUPSRequest extends Request{

	public QueryNewerVersionUPSRequest(String deviceId, String customType, String devType, String appVersion,
									   String fwVersion, String hardWareVersion) {
		
		super(MsgType.QueryNewerVersionUPSRequest);

		Body body = new Body();
		body.DeviceId = deviceId;
		body.DevType = devType;
		body.AppVersion = appVersion;
		body.FwVersion =fwVersion;
		body.CustomType = customType;
		body.HardWareVersion = hardWareVersion;

		this.Body = body;
	}

	class Body {
		public String AppVersion;
		public String DeviceId;
		public String DevType;
		public String CustomType;
		public String FwVersion;
		public String HardWareVersion;
	}
}
