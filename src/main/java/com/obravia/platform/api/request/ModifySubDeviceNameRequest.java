/*
 * Renames a device channel: the message type sent is ModifyChanNameRequest, carrying the device
 * id, channel number and new channel name.
 */
package com.obravia.platform.api.request;

public class ModifySubDeviceNameRequest extends Request {

	public ModifySubDeviceNameRequest(String deviceId, int chanNum, String chanName) {
		
		super(MsgType.ModifyChanNameRequest);

		Body body = new Body();
		body.DeviceId = deviceId;
		body.ChanNum = chanNum;
		body.ChanName = chanName;

		this.Body = body;
	}

	public class Body  extends SessionBody{
		String DeviceId;
		int ChanNum;
		String ChanName;
	}

}
