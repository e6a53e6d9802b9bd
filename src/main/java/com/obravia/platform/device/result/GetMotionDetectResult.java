/*
 * Carries the motion-detect settings as RecordSlots with the response code fixed at 0; info is
 * null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.RecordSlots;

public class GetMotionDetectResult extends DevResult {
    public RecordSlots getDetectInfo() {
        return info;
    }

    protected RecordSlots info;

    public GetMotionDetectResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getMotionDetect, requestId, jpegId, message);
    }
}
