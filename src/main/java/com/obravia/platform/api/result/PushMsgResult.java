/*
 * Turns a pushed message into a DevAlarmInfo when the reply has a Body with a Type2 section,
 * copying type, devid, msg and time into alarmType, deviceId, picUrl and time. Otherwise
 * getAlarmInfo returns null.
 */
package com.obravia.platform.api.result;

import app.device.session.data.DevAlarmInfo;

import com.obravia.platform.api.response.PushMsgResponse;

public class PushMsgResult extends PlatResult {
	protected DevAlarmInfo alarmInfo;

	public PushMsgResult(int eventType, int code, String json) {
		super(PlatCmd.PushMsg, eventType, code, json);
	}

	public DevAlarmInfo getAlarmInfo() {
		return alarmInfo;
	}

	@Override
	protected void response(String json) {
		PushMsgResponse response = gson.fromJson(json, PushMsgResponse.class);
		if (response != null)
			if (response != null && response.Body != null && response.Body.Type2 != null) {
				alarmInfo = new DevAlarmInfo();
				alarmInfo.alarmType = response.Body.Type2.type;
				alarmInfo.deviceId = response.Body.Type2.devid;
				alarmInfo.picUrl = response.Body.Type2.msg;
				alarmInfo.time = response.Body.Type2.time;
			}
	}
}
