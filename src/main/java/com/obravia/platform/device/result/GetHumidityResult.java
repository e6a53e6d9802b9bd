/*
 * Carries a humidity reading as a Measurement; getHumInfo returns humInfo, null until code in this
 * package or a subclass assigns it.
 */
package com.obravia.platform.device.result;

import app.device.session.data.Measurement;

public class GetHumidityResult extends DevResult {
    public Measurement getHumInfo() {
        return humInfo;
    }

    protected Measurement humInfo;

    public GetHumidityResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getHumidity, requestId, jpegId, message);
    }
}
