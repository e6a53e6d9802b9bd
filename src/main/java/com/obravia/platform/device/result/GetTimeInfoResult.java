/*
 * Result holder for the device time-info query; the constructor tags it with DevCmd.getTimeInfo,
 * and getDevTimeInfo returns the stored DevTimeInfo reference itself.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevTimeInfo;

/**
 * get device time info
 */

public class GetTimeInfoResult extends DevResult {

    protected DevTimeInfo timeInfo;

    public GetTimeInfoResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getTimeInfo, rcCode, resCode, resBody);
    }

    /**
     * @return timeinfo
     */
    public DevTimeInfo getDevTimeInfo() {
        return timeInfo;
    }
}
