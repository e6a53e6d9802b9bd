/*
 * Holds one selectable day, fixed at construction because there are no setters. The caller
 * computes the start and end seconds and the display text, and this class does not check that they
 * agree.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * 云录像可选的一天：开始、结束时间（秒）及显示的日期文字
 */
public class DayTime {

    private long startTime;
    private long endTime;
    private String formatTime;

    public DayTime(long startTime, long endTime, String formatTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.formatTime = formatTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFormatTime() {
        return formatTime;
    }
}
