/*
 * Holds the record-duration reply with the response code fixed at 0; getDuration returns duration,
 * 0 until assigned.
 */
package com.obravia.platform.device.result;

public class GetDevRecordDurationResult extends DevResult {

    public int getDuration() {
        return duration;
    }

    protected int duration;

    public GetDevRecordDurationResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getDevRecordDuration, requestId, jpegId, message);
    }

}
