/*
 * One playlist segment as M3u8Parser builds it: its duration, its start and end on the playlist's
 * cumulative timeline, its absolute URL and its index in the list.
 */
package com.zaldefen.ulifeplus.entity.m3u8;

import java.io.Serializable;

public class SegmentInfo implements Serializable
{
    private float segmentTime;
    /**
     * Each segment's startTime equals the endTime of the one before, and M3u8Data's time lookup
     * relies on this order.
     */
    private float startTime;
    private float endTime;
    private String url;
    private int position;

    public float getEndTime()
    {
        return endTime;
    }

    public int getPosition()
    {
        return position;
    }

    public float getSegmentTime()
    {
        return segmentTime;
    }

    public float getStartTime()
    {
        return startTime;
    }

    public String getUrl()
    {
        return url;
    }

    public void setEndTime(float endTime)
    {
        this.endTime = endTime;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setSegmentTime(float time)
    {
        segmentTime = time;
    }

    public void setStartTime(float startTime)
    {
        this.startTime = startTime;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
