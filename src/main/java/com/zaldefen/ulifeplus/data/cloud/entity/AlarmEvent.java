/*
 * Holds one alarm clip from the server: its time span from TimeRecord, the raw alarm type code and
 * a clip URL. The constructor maps the code to a RecordType right away and stores it through
 * setEventType, so the mapped type is set before any caller can read it.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;

/**
 * 报警事件片段，eventTypeNum 为服务器的报警类型
 */

public class AlarmEvent extends TimeRecord {

    private int eventTypeNum;
    private String url;

    public AlarmEvent(long startTime, long endTime, int eventTypeNum, String url) {
        super(startTime, endTime);
        this.eventTypeNum = eventTypeNum;
        this.url = url;
        // The raw code is stored as well, so callers can still tell apart codes that map to the
        // same RecordType.
        setEventType(toRecordType(eventTypeNum));
    }

    /**
     * Only 2 and 3 have their own types. Every other value maps to Motion, including 0, negative
     * and unknown codes. For example, 2 gives Sound, 3 gives Temp, and 5 gives Motion.
     */
    private static RecordType toRecordType(int eventTypeNum) {
        switch (eventTypeNum) {
            case 2:
                return RecordType.Sound;
            case 3:
                return RecordType.Temp;
            default:
                return RecordType.Motion;
        }
    }

    public int getEventTypeNum() {
        return eventTypeNum;
    }

    public String getUrl() {
        return url;
    }
}
