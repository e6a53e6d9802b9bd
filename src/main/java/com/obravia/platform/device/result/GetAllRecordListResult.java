/*
 * Result of the getAllRecordList device command, with the same public count, handle code and
 * DeviceCredential list as the alarm-list result.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DeviceCredential;

import java.util.List;

public class GetAllRecordListResult extends DevResult {

    public int size;

    public int handleCode;

    public List<DeviceCredential> stInfo;

    public GetAllRecordListResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getAllRecordList, event, msgId , json);
    }

}
