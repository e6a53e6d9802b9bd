/*
 * Carries the WBGT reading reply as a TempReading; getWbgtInfo returns info, null until code in
 * this package or a subclass sets it.
 */
package com.obravia.platform.device.result;

import app.device.session.data.TempReading;

public class GetDevWbgtResult extends DevResult {
    public TempReading getWbgtInfo() {
        return info;
    }

    protected TempReading info;

    public GetDevWbgtResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getDevWbgt, requestId, jpegId, message);
    }
}
