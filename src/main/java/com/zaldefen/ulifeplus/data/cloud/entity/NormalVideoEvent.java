/*
 * Ordinary playback segment: a TimeRecord over the given start and end times, tagged as
 * RecordType.Normal at construction so callers need not set the type.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;

/**
 * 普通回放片段
 */

public class NormalVideoEvent extends TimeRecord {

    public NormalVideoEvent(long startTime, long endTime) {
        super(startTime, endTime);
        setEventType(RecordType.Normal);
    }
}
