/*
 * Shows one scale unit as a vertical LinearLayout. It inflates a container holding two time
 * labels, an EventView and a ScaleView. The adapter calls applyLayoutMode, setWidth, setTimeLabels
 * and then setEvents, in that order. setTimeLabels fixes the unit's start time, which every time
 * and x conversion depends on. onMeasure applies the width to the container, then clips the events
 * to the unit, turns them into x ranges and hands those to EventView. The width of one unit is the
 * ScaleView's measured width, and its duration comes from the static ScaleView.defaultScale.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.views.dimen.Dimens;
import com.zaldefen.ulifeplus.views.dimen.LayoutRes;
import com.zaldefen.ulifeplus.views.dimen.ViewIds;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.SlideDirection;
import com.zaldefen.ulifeplus.views.model.TimeMarker;
import com.zaldefen.ulifeplus.views.model.TimeRecord;
import com.zaldefen.ulifeplus.views.util.DebugLog;
import com.zaldefen.ulifeplus.views.util.RecordUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时光轴Item视图:
 * 包括时间标尺视图{@link ScaleView}，
 * 事件指示视图{@link EventView}（基于{@link TimeMarker}数据类绘制事件指示信息），
 * 两端的时间点文字
 */
public class TimeScaleItemView extends LinearLayout {

    /**
     * 普通事件
     */
    private List<TimeRecord> normalEvents = new ArrayList<>();
    /**
     * 其他事件
     */
    private List<TimeRecord> otherEvents = new ArrayList<>();
    /**
     * 普通事件对应的时间标记 list，专供 EventView使用
     */
    private List<TimeMarker> normalSegments = new ArrayList<>();
    /**
     * 其他事件对应的时间标记 list，专供 EventView使用
     */
    private List<TimeMarker> otherSegments = new ArrayList<>();
    private TextView leftTimeText, rightTimeText;
    private EventView eventView;
    private ScaleView scaleView;
    /**
     * -1 means unset; onMeasure then falls back to the default dimension.
     */
    private int itemWidth = -1;
    /*The Start time of The Single Scale Which The ItemView Represents*/
    private long currentScaleStart = -1;
    /*该item view的布局实现模式*/
    private int layoutMode;

    public TimeScaleItemView(Context context) {
        this(context, null);
    }

    public TimeScaleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScaleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        // The container is inflated against this view without attaching it and then added
        // explicitly, so getChildAt(0) in onMeasure is always this container.
        View container = LayoutInflater.from(context).inflate(LayoutRes.layout_time_scale_normal_item_view, this, false);
        addView(container);
        // 左边线的时间文本
        leftTimeText = (TextView) findViewById(ViewIds.leftTvTextTime);
        // 右边线的时间文本
        rightTimeText = (TextView) findViewById(ViewIds.rightTvTextTime);

        // 录像事件
        eventView = (EventView) findViewById(ViewIds.eventView);

        // 时间刻度
        scaleView = (ScaleView) findViewById(ViewIds.scaleView);
    }

    /**
     * 将指定开始时间和结束时间转换成时间段对象
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private TimeMarker toEventSegment(long startTime, long endTime, RecordType eventType) {
        float startX = eventTimeToX(startTime);
        float endX = eventTimeToX(endTime);
        return new TimeMarker(startX, endX, eventType);
    }

    /**
     * Splits on "|" from formatTime so two neighbouring items can share one time. With
     * "12:|30|:45", pattern 0 gives "12:3" and pattern 1 gives "0:45". With "12:|30", pattern 0
     * gives "12:" and pattern 1 gives "30", which read together as "12:30".
     */
    private String formatTimePart(String input, String regex, int formatPattern) {
        String output = input;
        String[] splitStr = input.split(regex);
        int count = splitStr.length;
        switch (formatPattern) {
            case 0:
                /*取时间文本的前半部分*/
                output = splitStr[0] + (count == 3 ? splitStr[1].substring(0, 1) : "");
                break;
            case 1:
                /*取时间文本的后半部分*/
                output = (count == 3 ? splitStr[1].substring(1, 2) : "") + splitStr[count - 1];
        }
        return output;
    }

    /**
     * Runs on every measure so segment x values follow the ScaleView's current width.
     */
    private void updateEventViews() {
        computeSegments(normalEvents, normalSegments);
        computeSegments(otherEvents, otherSegments);
        eventView.setEvents(normalSegments, otherSegments);
    }

    /**
     * 计算在当前的ItemView的刻度范围内的事件段对象List
     *
     * @param eventList
     * @param segments
     */
    private void computeSegments(List<TimeRecord> eventList, List<TimeMarker> segments) {
        segments.clear();

        long eventStartTime;
        long eventEndTime;
        for (TimeRecord camerEvent : eventList) {
            eventStartTime = camerEvent.getStartTime();
            eventEndTime = camerEvent.getEndTime();

            // Each event is clamped to this unit's start and end before conversion. Only start and
            // end are clamped; events are not filtered out here.
            if (eventStartTime <= getCurrentScaleStartTime()) {
                eventStartTime = getCurrentScaleStartTime();
            }

            if (eventEndTime >= getCurrentScaleEndTime()) {
                eventEndTime = getCurrentScaleEndTime();
            }

            segments.add(toEventSegment(eventStartTime, eventEndTime, camerEvent.getEventType()));
        }
    }

    /**
     * 事件时间对应EventView上的X坐标转换：
     * 依据事件开始时间、结束时间在当前刻度单元所代表的时间范围内的位置，
     * 转换成EventView上的绘制指示线的开始位置、结束位置坐标
     *
     * @param eventTime
     * @return
     */
    private float eventTimeToX(long eventTime) {
        // time between itemStartTime and itemEndTime
        if (eventTime >= currentScaleStart && eventTime <= currentScaleStart + ScaleView.defaultScale.getDurationSeconds()) {
            return 1f * (eventTime - currentScaleStart) / ScaleView.defaultScale.getDurationSeconds() * getLongScaleWidth();
        }
        return -1;
    }

    private String formatTime(long time) {
        SimpleDateFormat sdf;
        switch (ScaleView.defaultScale) {
            case TenSecond:
            case FortySecond:
                // The "|" separators mark where formatTimePart splits; times are seconds, turned
                // into milliseconds for Date.
                sdf = new SimpleDateFormat("HH:|mm|:ss", Locale.ENGLISH);
                break;
            default:
                sdf = new SimpleDateFormat("HH:|mm", Locale.ENGLISH);
        }
        return sdf.format(new Date(time * 1000));
    }

    /**
     * 将时间转为该item中的X方向坐标值，超出当前刻度单元的时间范围时返回0
     *
     * @param time
     * @return
     */
    public float timeToX(long time) {

        // Unlike eventTimeToX, this adds left padding and returns 0, not -1, for times outside the
        // unit.
        if(time < getCurrentScaleStartTime() || time > getCurrentScaleEndTime()){
            return 0.0f;
        }

        return getPaddingLeft() + 1.f * (time - getCurrentScaleStartTime()) * getLongScaleWidth() / ScaleView.defaultScale.getDurationSeconds();
    }

    public long xToTime(float x) {
        // x is in the parent's coordinates, so this item's left edge and padding are removed
        // first. Example: left 0, padding 0, width 300, unit 3600 s, x=75 gives start plus 900 s.
        float left = x - (getLeft() + getPaddingLeft());
        long itemStartTime = currentScaleStart;
        return itemStartTime + Math.round((double) (left * ScaleView.defaultScale.getDurationSeconds()) / getLongScaleWidth());

    }

    public void applyLayoutMode(int layoutMode, int leftPadding, int rightPadding) {
        // Mode 2 leaves the padding as it is.
        if(layoutMode == 1){
            setPadding(leftPadding, 0, 0, 0);
        } else if(layoutMode == 3){
            setPadding(0, 0, rightPadding, 0);
        }
        this.layoutMode = layoutMode;
    }

    public void setTimeLabels(long leftTime, long currentStartTime, long rightTime, int itemPosition, boolean isHide) {
        String leftStr = "00:00";
        String rightStr = "";
        DebugLog.log("TimeScaleItemView", "setTvTextTime >>> itemPosition=" + itemPosition + " >>> isHide=" + isHide);
        // Mode 1 shows the full start time on the left, and mode 3 the full time on the right.
        // "00:00:00" is shortened to "00:00". Inner edges show split parts that join with the
        // neighbour's label.
        if (layoutMode == 1) {
            leftStr = formatTime(currentStartTime);
            leftStr = leftStr.replace("|", "");
            rightStr = formatTimePart(formatTime(rightTime), "\\|", 0);
            if (leftStr.equals("00:00:00")) {
                leftStr = "00:00";
            }
        } else if (layoutMode == 2) {

            leftStr = formatTimePart(formatTime(currentStartTime), "\\|", 1);
            rightStr = formatTimePart(formatTime(rightTime), "\\|", 0);

        } else if (layoutMode == 3) {

            leftStr = formatTimePart(formatTime(leftTime), "\\|", 1);
            rightStr = formatTime(rightTime);
            rightStr = rightStr.replace("|", "");
            if (rightStr.equals("00:00:00")) {
                rightStr = "00:00";
            }
        } else {
            leftStr = "";
            rightStr = "";
        }

        leftTimeText.setText(leftStr);
        rightTimeText.setText(rightStr);

        // Must be set here because the adapter reads getCurrentScaleStartTime right after this
        // call.
        this.currentScaleStart = currentStartTime;

        if (isHide) {
            // When labels thin out, odd positions keep only the right label and even positions
            // only the left.
            if (itemPosition % 2 != 0) {
                leftTimeText.setVisibility(GONE);
                rightTimeText.setVisibility(VISIBLE);
            } else {
                leftTimeText.setVisibility(VISIBLE);
                rightTimeText.setVisibility(GONE);
            }
        } else {
            leftTimeText.setVisibility(VISIBLE);
            rightTimeText.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the lists only; the segments are rebuilt at the next measure.
     */
    public void setEvents(List<TimeRecord> eventList, List<TimeRecord> otherEventList) {
        normalEvents.clear();
        normalEvents.addAll(eventList);

        otherEvents.clear();
        otherEvents.addAll(otherEventList);
    }

    public TimeRecord[] findEventsAt(long markerTime) {
        // Index 0 holds the normal-event hit and index 1 the other-event hit, each from
        // RecordUtils.findRecordAt.
        return new TimeRecord[]{RecordUtils.findRecordAt(normalEvents, markerTime),
                RecordUtils.findRecordAt(otherEvents, markerTime)};
    }

    public long getCurrentScaleEndTime() {
        return currentScaleStart + ScaleView.defaultScale.getDurationSeconds();
    }

    public long getCurrentScaleStartTime() {
        return currentScaleStart;
    }

    public float getLongScaleWidth() {
        return scaleView.getMeasuredWidth();
    }

    public float getMinMoveScaleIntervalWidth() {
        // Long-scale width divided by getStepSeconds times getDivisions of the current scale.
        return getLongScaleWidth() / (ScaleView.defaultScale.getStepSeconds() * ScaleView.defaultScale.getDivisions());
    }

    public float getShortScaleWidth() {
        // One long unit divided into the scale's divisions.
        return getLongScaleWidth() / ScaleView.defaultScale.getDivisions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        /*重置指示器*/
        eventView.setIndicator(SlideDirection.None, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /*设置子视图的宽度*/
        View childAtOn = getChildAt(0);
        ViewGroup.LayoutParams params = childAtOn.getLayoutParams();
        // Sets the container's width before super.onMeasure so the measure pass uses it.
        itemWidth = itemWidth > 0 ? itemWidth : getResources().getDimensionPixelSize(Dimens.TimeScaleItemView_viewWidth);
        if (params != null && params.width != itemWidth) {
            params.width = itemWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 更新事件视图
        updateEventViews();
    }

    public void setWidth(int width) {
        DebugLog.log("TimeScaleItemView", "setWidth >>> getMeasuredWidth()=" + getMeasuredWidth() + " >>> width=" + width);
        // A width equal to the current measured width is ignored and the stored width stays as it
        // was.
        if (width != getMeasuredWidth()) {
            this.itemWidth = width;
        }
    }
}
