/*
 * Splits the range from startTime to endTime (seconds) into equal scale units and shows one
 * TimeScaleItemView per unit as a RecyclerView list. The unit length comes from the static
 * ScaleView.defaultScale, which this adapter writes and every item view reads. Two event lists,
 * normal and other, are guarded by synchronized methods. Each bind sends an item view the records
 * that fall inside its unit. Pinch zoom goes through setScaleFactor, which widens items and
 * switches the scale once a width threshold is crossed. Item widths stay 0 until
 * onCreateViewHolder has read them from resources.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldefen.ulifeplus.views.dimen.Dimens;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;
import com.zaldefen.ulifeplus.views.model.TimeScale;
import com.zaldefen.ulifeplus.views.util.DebugLog;
import com.zaldefen.ulifeplus.views.util.RecordUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时光视图适配器
 */
class TimeScaleAdapter extends RecyclerView.Adapter<TimeScaleAdapter.TimeScaleViewHolder> {


    /**
     * 普通事件
     */
    private List<TimeRecord> normalEvents = new ArrayList<>();
    /**
     * 其他事件
     */
    private List<TimeRecord> otherEvents = new ArrayList<>();
    private long startTime;
    private long endTime;
    /**
     * 总的时间刻度单元个数
     */
    private int totalTimeScaleNum;
    private int baseItemWidth = -1;
    private int itemWidth = -1;
    private ViewGroup parentView;
    private int defaultItemWidth;
    private int fourHourItemWidth;

    /**
     * Every new adapter resets the shared static scale to TwoHour, so any view reading
     * ScaleView.defaultScale sees the change.
     */
    private TimeScaleAdapter() {
        ScaleView.defaultScale = TimeScale.TwoHour;
    }

    public TimeScaleAdapter(int recentDays) {
        this();
        setRecentDays(recentDays);
    }

    public TimeScaleAdapter(long startTime, long endTime) {
        this();
        setTimeRange(startTime, endTime);
    }

    /**
     * 移除在 reset 之前已结束的事件，并将第一个剩余事件的开始时间截到 reset
     *
     * @param reset
     */
    private void resetListStartTime(List<TimeRecord> events, long reset) {
        // Only index 0 is checked each round, so the list is expected to be ordered oldest first.
        // Example with reset=100: [50,80] is removed, then [90,150] becomes [100,150] and the loop
        // stops.
        while (!events.isEmpty()) {
            TimeRecord cameraEvent = events.get(0);
            DebugLog.log("TimeScaleAdapter", "resetListStartTime >>> cameraEvent=" + cameraEvent);
            if (reset >= cameraEvent.getEndTime()) {
                DebugLog.log("TimeScaleAdapter", "resetListStartTime >>> removeCameraEvent=" + cameraEvent);
                events.remove(0);
            } else {
                if (reset > cameraEvent.getStartTime()) {
                    cameraEvent.setStartTime(reset);
                }
                DebugLog.log("TimeScaleAdapter", "resetListStartTime >>> resetCameraEvent=" + cameraEvent);
                break;
            }
        }
    }

    private void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Integer division drops a remainder shorter than one unit. A range of 10.5 units gives 10
        // items.
        totalTimeScaleNum = (int) ((endTime - startTime) / ScaleView.defaultScale.getDurationSeconds());
        DebugLog.log("TimeScaleAdapter", "computeTotalTimeScaleNum >>> mTotalTimeScaleNum=" + totalTimeScaleNum);
    }

    /**
     * addAll copies the references into the adapter's own lists, so later add or remove calls on
     * the caller's lists do not change what the adapter shows.
     */
    private synchronized void replaceEvents(List<TimeRecord> normalEvents, List<TimeRecord> otherEvents) {
        this.normalEvents.clear();
        this.otherEvents.clear();
        if (normalEvents != null) {
            this.normalEvents.addAll(normalEvents);
        }

        if (otherEvents != null) {
            this.otherEvents.addAll(otherEvents);
        }
    }

    /**
     * @param scaleFactor
     * @return -1: 缩放时刻度单元没有发生变化
     */
    public int setScaleFactor(float scaleFactor) {
        // scaleFactor is taken relative to baseItemWidth, the width when the gesture began. A call
        // with 1 must come first to record that base. Returns -1 when nothing changes, otherwise
        // the new item width.
        TimeScale curTimeScale = getCurrentTimeScale();
        int curItemWidth = getItemWidthForScale(curTimeScale);

        DebugLog.log("TimeScaleAdapter", "setScaleFactor >>> scaleFactor=" + scaleFactor);

        if (scaleFactor == 1) {
            // 初始伸缩因子为1，设置一下mBaseItemWidth就行
            baseItemWidth = itemWidth != -1 ? itemWidth : curItemWidth;
            return -1;
        }

        boolean zoomOut = scaleFactor > 1;
        // The next scale is asked of TimeScale.zoom with 0 for factors above 1 and 1 for factors
        // below.
        TimeScale nextTimeScale = TimeScale.zoom(curTimeScale, zoomOut ? 0 : 1);
        DebugLog.log("TimeScaleAdapter", "setScaleFactor >>> curTimeScale=" + curTimeScale + " >>> nextTimeScale=" + nextTimeScale);
        // Stops early when the scale cannot advance and the width is already that scale's standard
        // width.
        if (curTimeScale == nextTimeScale && itemWidth == curItemWidth) {
            return -1;
        } else {
            int nextItemWidth = getItemWidthForScale(nextTimeScale);
            itemWidth = (int) (baseItemWidth * scaleFactor);
            // 缩放比例系数
            float ratio = 1.0f * nextTimeScale.getDurationSeconds() / curTimeScale.getDurationSeconds();
            int width = (int) (nextItemWidth / ratio);
            DebugLog.log("TimeScaleAdapter", "setScaleFactor  >>> mNewItemWidth=" + itemWidth + " >>> width=" + width + " >>> ratio=" + ratio);
            if ((zoomOut && itemWidth >= width) || (scaleFactor < 1 && itemWidth <= width)) {
                // 当前宽度满足刻度单元变化
                setTimeScale(nextTimeScale);
                // 将新小刻度单元通过比例换算成新大刻度单元的宽度
                itemWidth *= ratio;
                // Scales at the ends of the zoom range snap to their fixed width instead of the
                // scaled one.
                if (nextTimeScale == TimeScale.FourHour || nextTimeScale == TimeScale.FortySecond) {
                    itemWidth = nextItemWidth;
                }
                baseItemWidth = itemWidth;
            }
            // Rebinds even when the scale stays the same, so every item picks up the new
            // itemWidth.
            notifyDataSetChanged();
            return itemWidth;
        }
    }

    public int getPositionForTime(long time) {
        int position = (int) ((time - startTime) / ScaleView.defaultScale.getDurationSeconds());
        // A time past the last unit is clamped to the last index.
        return position >= totalTimeScaleNum ? totalTimeScaleNum - 1 : position;
    }

    public int getItemWidthForScale(TimeScale scale) {
        // Only FourHour has its own width; every other scale shares defaultItemWidth.
        switch (scale) {
            case FourHour:
                return fourHourItemWidth;
        }
        return defaultItemWidth;
    }

    public synchronized TimeRecord findEventAt(RecordType type, long markerTime) {
        if (type == RecordType.Normal) {
            return RecordUtils.findRecordAt(normalEvents, markerTime);
        } else {
            return RecordUtils.findRecordAt(otherEvents, markerTime);
        }
    }

    public synchronized void clearEvents() {
        normalEvents.clear();
        otherEvents.clear();
    }

    /**
     * Formatting and then parsing with a date-only pattern gives local midnight today. The range
     * runs from midnight (recentDays-1) days ago to 48 h after today's midnight. With recentDays=1
     * that is today plus tomorrow.
     */
    public void setRecentDays(int recentDays) {
        clearEvents();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = sdf.format(new Date());
        Date today;
        try {
            today = sdf.parse(todayStr);
            long todayStartTime = today.getTime() / 1000;
            setTimeRange(todayStartTime - (recentDays - 1) * 24L * 60 * 60, todayStartTime + 48 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void resetTimeRange(long startTime, long endTime) {
        clearEvents();
        setTimeRange(startTime, endTime);
    }

    @Override
    public TimeScaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dimensions are read once, from the first parent. The parent is kept so bind can use its
        // measured width.
        if (parentView == null) {
            parentView = parent;
            defaultItemWidth = parent.getResources().getDimensionPixelSize(Dimens.TimeScaleItemView_viewWidth);
            fourHourItemWidth = parentView.getResources().getDimensionPixelSize(Dimens.w_120px);
        }
        DebugLog.log("TimeScaleAdapter", "onCreateViewHolder");

        TimeScaleItemView itemView = new TimeScaleItemView(parent.getContext());
        return new TimeScaleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimeScaleViewHolder holder, int position) {
        TimeScaleItemView itemView = holder.getItemView();
        itemView.setWidth(itemWidth);
        int layoutMode = getItemViewType(position);
        // The first and last items are padded by half of the RecyclerView's measured width.
        itemView.applyLayoutMode(layoutMode, parentView.getMeasuredWidth() / 2, parentView.getMeasuredWidth() / 2);

        long currentStartTime = startTime + ScaleView.defaultScale.getDurationSeconds() * position;
        long scaleDurationSeconds = ScaleView.defaultScale.getDurationSeconds();

        long leftTime;
        long rightTime;
        // The first item's left label uses its own start time. Every later item uses the time one
        // unit earlier.
        if (position == 0) {
            leftTime = currentStartTime;
            rightTime = currentStartTime + scaleDurationSeconds;
        } else {
            leftTime = currentStartTime - scaleDurationSeconds;
            rightTime = currentStartTime + ScaleView.defaultScale.getDurationSeconds();
        }
        DebugLog.log("TimeScaleAdapter", "onBindViewHolder >>> position=" + position + " >>> mNewItemWidth=" + itemWidth);
        // Labels thin out once items shrink to 3/4 of the scale's width or less. With a width of
        // 200, any itemWidth of 150 or below hides half of them.
        boolean isHide = this.itemWidth > 0 && this.itemWidth <= getItemWidthForScale(getCurrentTimeScale()) * 3 / 4;
        itemView.setTimeLabels(leftTime, currentStartTime, rightTime, position, isHide);

        // 更新事件视图
        List<TimeRecord> eventsPerItem = RecordUtils.getRecordsBetween(itemView.getCurrentScaleStartTime(), itemView.getCurrentScaleEndTime(), normalEvents);
        List<TimeRecord> otherEventsPerItem = RecordUtils.getRecordsBetween(itemView.getCurrentScaleStartTime(), itemView.getCurrentScaleEndTime(), otherEvents);
        itemView.setEvents(eventsPerItem, otherEventsPerItem);
    }

    @Override
    public int getItemViewType(int position) {
        // 1: 最左边, 2: 中间, 3: 最右边
        if (position == 0) {
            // A single item counts as leftmost (mode 1).
            return 1;
        } else if (position == getItemCount() - 1) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return totalTimeScaleNum;
    }

    /**
     * The current last normal event is removed before the new batch is added; other events get no
     * such removal. No notify is sent, so the caller must refresh the list.
     */
    public synchronized void addEvents(List<TimeRecord> eventList, List<TimeRecord> otherEventList) {
        int len = normalEvents.size();
        if (len > 0) {
            normalEvents.remove(len - 1);
        }

        if (eventList != null) {
            normalEvents.addAll(eventList);
        }

        if (otherEventList != null) {
            otherEvents.addAll(otherEventList);
        }
    }

    public long getEndTime2() {
        return endTime;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }


    /**
     * 根据列表最老的录像事件更新相应事件列表的开始时间
     *
     * @param startTime
     */
    public synchronized void refreshOldestEvents(long startTime) {
        DebugLog.log("TimeScaleAdapter", "refreshOldestEventList >>> eventStartTime=" + startTime);
        // Times outside the adapter's range are ignored. Otherwise both lists are trimmed and
        // every item rebinds.
        if (this.startTime <= startTime && startTime <= this.endTime) {
            resetListStartTime(normalEvents, startTime);
            resetListStartTime(otherEvents, startTime);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the shared static scale and recomputes the item count but sends no notify.
     */
    public void setTimeScale(TimeScale scale) {
        ScaleView.defaultScale = scale;
        setTimeRange(startTime, endTime);
    }

    public void setEvents(List<TimeRecord> normalEventList, List<TimeRecord> otherEventList) {
        replaceEvents(normalEventList, otherEventList);
    }

    public synchronized long getOtherEventsEndTime() {
        // Both this getter and the next read the list's last element and fall back to startTime
        // when the list is empty.
        return otherEvents.isEmpty() ? startTime : otherEvents.get(otherEvents.size() - 1).getEndTime();
    }

    public synchronized long getNormalEventsStartTime() {
        return normalEvents.isEmpty() ? startTime : normalEvents.get(normalEvents.size() - 1).getStartTime();
    }

    public long getStartTime2() {
        return startTime;
    }

    public TimeScale getCurrentTimeScale() {
        return ScaleView.defaultScale;
    }

    /**
     * 通过指定传入的索引，返回当前刻度单元的时间范围
     *
     * @param index
     * @return long[0] 某刻度单位时间段开始时间
     * long[1] 某刻度单位时间段结束时间
     */
    public long[] getItem(int index) {
        // Returns null for an index at or past the item count.
        if (index < totalTimeScaleNum) {
            int stepSeconds = getCurrentTimeScale().getDurationSeconds();
            int itemStartTime = (int) (startTime + index * stepSeconds);
            return new long[]{itemStartTime, itemStartTime + stepSeconds};
        }
        return null;
    }

    class TimeScaleViewHolder extends RecyclerView.ViewHolder {
        public TimeScaleViewHolder(View itemView) {
            super(itemView);
        }

        public TimeScaleItemView getItemView() {
            return (TimeScaleItemView) itemView;
        }
    }
}
