/*
 * Carries a device-information reply with the response code fixed at 0; getDevInfo returns
 * devInfo, null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevInfo;

public class GetDevInfoResult extends DevResult {
    protected DevInfo devInfo;

    public GetDevInfoResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getDevInfo, requestId, jpegId, message);
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }
}
