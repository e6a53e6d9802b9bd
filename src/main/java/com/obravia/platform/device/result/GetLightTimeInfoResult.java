/*
 * Carries the light schedule reply as ScheduleSlots with the response code fixed at 0; timeInfo is
 * null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.ScheduleSlots;

public class GetLightTimeInfoResult extends DevResult {
    public ScheduleSlots getTimeInfo() {
        return timeInfo;
    }

    protected ScheduleSlots timeInfo;

    public GetLightTimeInfoResult(int requestId, int jpegId, String message) {
        super(0, DevCmd.getLightTimeInfo, requestId, jpegId, message);
    }
}
