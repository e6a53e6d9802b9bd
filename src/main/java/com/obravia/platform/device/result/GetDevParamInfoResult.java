/*
 * Carries the device-parameter reply under the caller's response code; getDevParamInfo returns
 * info, which stays null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevParamInfo;

public class GetDevParamInfoResult extends DevResult {
    public DevParamInfo getDevParamInfo() {
        return info;
    }

    protected DevParamInfo info;

    public GetDevParamInfoResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevParamInfo, requestId, jpegId, message);
    }
}
