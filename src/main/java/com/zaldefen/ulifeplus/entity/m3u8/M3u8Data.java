/*
 * Holds one parsed playlist: header values, the ordered segment list and the summed duration. The
 * constructor and clearData both set version 3, sequence 0, target duration 10 and an empty list.
 * isEmpty looks only at segments, so header values alone never make the data non-empty.
 */
package com.zaldefen.ulifeplus.entity.m3u8;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class M3u8Data implements Serializable
{
    private List<SegmentInfo> mSegmentInfoList;
    private float totalTime;
    private int version;
    private int mediaSequence;
    private int targetDuration;

    public M3u8Data()
    {
        mSegmentInfoList = new ArrayList<>();
        version = 3;
        mediaSequence = 0;
        targetDuration = 10;
        totalTime = 0;
    }

    public void clearData()
    {
        mSegmentInfoList.clear();
        totalTime = 0;
        version = 3;
        mediaSequence = 0;
        targetDuration = 10;
    }

    public int getMediaSequence()
    {
        return mediaSequence;
    }

    public SegmentInfo getSegmentInfoByPosition(int position)
    {
        return mSegmentInfoList.get(position);
    }

    /**
     * Collections.binarySearch passes the list element first, and the comparator ignores the key:
     * an element starting after progressTime gives 1, one ending before it gives -1, anything else
     * 0. This needs segments sorted with adjacent ranges, as M3u8Parser builds them. With [0,10]
     * and [10,20], 15 finds the second; 10 lies in both, so either may be returned; 25 or a
     * negative time returns null.
     */
    public SegmentInfo getSegmentInfoByProgressTime(int progressTime)
    {
        int position = Collections.binarySearch(mSegmentInfoList, new SegmentInfo(), new Comparator<SegmentInfo>()
        {
            @Override
            public int compare(SegmentInfo o1, SegmentInfo o2)
            {
                if (o1.getStartTime() > progressTime)
                {
                    return 1;
                }
                else if (o1.getEndTime() < progressTime)
                {
                    return -1;
                }
                else
                {
                    return 0;
                }
            }
        });
        if (position >= 0)
        {
            return mSegmentInfoList.get(position);
        }
        return null;
    }

    public List<SegmentInfo> getSegmentInfoList()
    {
        return mSegmentInfoList;
    }

    public int getTargetDuration()
    {
        return targetDuration;
    }

    public float getTotalTime()
    {
        return totalTime;
    }

    public int getVersion()
    {
        return version;
    }

    public boolean isEmpty()
    {
        return mSegmentInfoList.isEmpty();
    }

    public void setMediaSequence(int sequence)
    {
        mediaSequence = sequence;
    }

    /**
     * Copies the elements in, so later changes to the caller's list do not reach this one, whereas
     * getSegmentInfoList returns the live list.
     */
    public void setSegmentInfoList(List<SegmentInfo> list)
    {
        mSegmentInfoList.clear();
        mSegmentInfoList.addAll(list);
    }

    public void setTargetDuration(int duration)
    {
        targetDuration = duration;
    }

    public void setTotalTime(float totalTime)
    {
        this.totalTime = totalTime;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }
}
