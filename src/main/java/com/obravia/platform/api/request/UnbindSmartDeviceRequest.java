/*
 * Builds the unbind message for one device, sending the user name, the device id and an owner
 * flag.
 */
package com.obravia.platform.api.request;

public class UnbindSmartDeviceRequest extends  Request{
	public UnbindSmartDeviceRequest(String UserName,String DeviceId,boolean isCrador) {
		super("UnbindSmartDeviceRequest");
		RequestBody body = new RequestBody();
		body.UserName = UserName;
		body.DeviceId  = DeviceId;
		// The boolean becomes an int flag: true sends 1 and false sends 0.
		body.DeviceOwner  = isCrador == true ? 1:0;
		this.Body = body;
	}
	public class RequestBody extends SessionBody{
		public String UserName;
		public String DeviceId;
		public int DeviceOwner;
	}
}
