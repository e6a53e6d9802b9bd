/*
 * Carries the month file listing reply in the public fileForMoth field, alongside a public
 * handleCode that callers read directly.
 */
package com.obravia.platform.device.result;

import app.device.session.data.FileForMonth;

public class GetFileForMonthResult extends DevResult {

    public GetFileForMonthResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getFileForMonth, requestId, jpegId, message);
    }

    public FileForMonth fileForMoth;

    public int handleCode;
}
