/*
 * Carries the day file listing reply as a FileForDay; getFileForDay returns forDay, which is null
 * until something assigns it.
 */
package com.obravia.platform.device.result;

import app.device.session.data.FileForDay;

public class GetFileForDayResult extends DevResult {
    public FileForDay getFileForDay() {
        return forDay;
    }

    protected FileForDay forDay;

    public GetFileForDayResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getFileForDay, requestId, jpegId, message);
    }
}
