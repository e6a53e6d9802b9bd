/*
 * Holds one recorded span, given as start and end seconds, together with its event type, which is
 * Normal unless set. Records sort by start time only, so two spans with the same start compare
 * equal whatever their ends or types. clone gives an independent copy, because every field is a
 * primitive or an enum constant.
 */
package com.zaldefen.ulifeplus.views.model;

/**
 * 时间轴上的一段录像，时间单位为秒；按开始时间排序
 */
public class TimeRecord implements Comparable<TimeRecord>, Cloneable {

    private long startTime;
    private long endTime;
    private RecordType eventType = RecordType.Normal;

    public TimeRecord() {
    }

    public TimeRecord(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public RecordType getEventType() {
        return eventType;
    }

    public void setEventType(RecordType eventType) {
        this.eventType = eventType;
    }

    @Override
    public int compareTo(TimeRecord o) {
        // Explicit comparisons avoid the overflow that subtracting two long values and casting the
        // result to int could cause.
        return startTime < o.startTime ? -1 : (startTime == o.startTime ? 0 : 1);
    }

    @Override
    public TimeRecord clone() {
        try {
            return (TimeRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "TimeRecord{startTime=" + startTime + ", endTime=" + endTime + ", eventType=" + eventType + '}';
    }
}
