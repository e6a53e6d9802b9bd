/*
 * Carries the refreshed record list reply as a public handleCode and stInfo, a DeviceCredential
 * list that is null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DeviceCredential;

import java.util.List;

public class GetRefreshRecordListResult extends DevResult {

    public GetRefreshRecordListResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getRefreshRecordList, jpegId, responseCode, message);
    }

    public int handleCode;

    public List<DeviceCredential> stInfo;
}
