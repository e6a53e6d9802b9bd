/*
 * Result of the getAlarm device command, exposing a DevAlarmInfo object through getDevAlarmInfo.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevAlarmInfo;

public class GetAlarmResult extends DevResult {

    protected DevAlarmInfo alarmInfo;

    public GetAlarmResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getAlarm, event, msgId, json);
    }

    public DevAlarmInfo getDevAlarmInfo() {
        return alarmInfo;
    }
}
