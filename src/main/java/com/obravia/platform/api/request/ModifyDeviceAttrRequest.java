/*
 * Builds a ModifyDeviceAttrRequest carrying a device's id, display name and stream credentials
 * inside a session-carrying body. Fields passed as null are dropped from the JSON under Gson's
 * default settings.
 */
package com.obravia.platform.api.request;

public class ModifyDeviceAttrRequest extends Request{

	public ModifyDeviceAttrRequest(String deviceId, String deviceName, String streamUser, String streamPassword) {

		super(MsgType.ModifyDeviceAttrRequest);

		RequestBody body = new RequestBody();
		body.DeviceId = deviceId;
		body.DeviceName = deviceName;
		body.StreamUser = streamUser;
		body.StreamPassword = streamPassword;

		this.Body = body;
	}

	public class RequestBody extends SessionBody{
		public String DeviceId;
		public String DeviceName;
		public String StreamUser;
		public String StreamPassword;
	}

}
