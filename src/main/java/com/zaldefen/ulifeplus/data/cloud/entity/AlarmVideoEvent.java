/*
 * Alarm playback segment that forwards its start time, end time and start span to AlarmEvent, with
 * an empty string as the last argument.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * 报警回放片段
 */

public class AlarmVideoEvent extends AlarmEvent {

    public AlarmVideoEvent(long startTime, long endTime, int startSpan) {
        super(startTime, endTime, startSpan, "");
    }

}
