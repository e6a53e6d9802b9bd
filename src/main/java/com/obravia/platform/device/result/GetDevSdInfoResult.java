/*
 * Carries the SD-card information reply; getDevSdInfo returns sdInfo, which stays null until code
 * in this package or a subclass assigns it.
 */
package com.obravia.platform.device.result;

import app.device.session.data.DevSdInfo;

public class GetDevSdInfoResult extends DevResult {
    public DevSdInfo getDevSdInfo() {
        return sdInfo;
    }

    protected DevSdInfo sdInfo;

    public GetDevSdInfoResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevSdInfo, requestId, jpegId, message);
    }
}
