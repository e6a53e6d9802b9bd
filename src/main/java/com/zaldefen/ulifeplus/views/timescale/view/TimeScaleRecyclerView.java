/*
 * Shows a horizontal, scrollable time scale built from TimeScaleAdapter items, draws a fixed
 * vertical center line across it, and reports the time under that line (in seconds) to an
 * OnRecordChangeListener. Scroll positions become times: when scrolling goes idle, the item view
 * under the line converts the line's x into a time. A one-second auto-move task keeps stepping
 * that time forward. One java.util.Timer runs the auto-move, periodic-refresh and single delayed
 * tasks, each posting back to the UI thread. Pinch gestures go to a ScaleGestureDetector that
 * rescales the adapter and scrolls so centerLineTime stays under the line.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zaldefen.ulifeplus.views.dimen.StyleableAttrs;
import com.zaldefen.ulifeplus.views.listener.OnRecordChangeListener;
import com.zaldefen.ulifeplus.views.listener.OnUpdateListener;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;
import com.zaldefen.ulifeplus.views.model.TimeScale;
import com.zaldefen.ulifeplus.views.util.DebugLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeScaleRecyclerView extends RecyclerView implements ScaleGestureDetector.OnScaleGestureListener {

    //center line paint
    private Paint centerLinePaint;
    private int centerLineColor;
    private int centerLineWidth;
    private int centerLineHeight;
    /**
     * Horizontal pixel of the center line, recomputed on every layout; it stays 0 until the first
     * layout, and idle-scroll reporting is skipped while it is 0.
     */
    private int centerLineX;
    /**
     * Time in seconds, the same unit as System.currentTimeMillis() / 1000, that is treated as
     * sitting under the center line; scrollToTime, idle scrolls, touch release and auto-moves
     * update it.
     */
    private long centerLineTime = 0;

    //content bounds
    private int contentTop;
    /**
     * Only contentLeft and contentRight are used, to find centerLineX.
     */
    private int contentLeft;
    private int contentRight;

    //proxy variables
    private OnScrollListener externalScrollListener;

    /**
     * Receives every selection report, from user scrolls and from auto-moves.
     */
    private OnRecordChangeListener timeIndicateListener;

    /**
     * Horizontal and not reversed, so position 0 is the leftmost item and scroll offsets count
     * from the left edge.
     */
    private LinearLayoutManager layoutManager;

    //auto move flag
    private boolean autoMoveToCurrentTime = true;

    //auto move flag
    private boolean autoMoveToNextTime = true;

    //timed refresh flag
    private boolean timedRefreshEnabled = false;

    //timer refresh inteval
    private long refreshTime = 60000;

    /**
     * Called on the UI thread after each timed refresh, but only while an adapter is set.
     */
    private OnUpdateListener timedRefreshListener;

    //last touch time
    private long lastTouchTime = 0;

    //timers
    private Timer timer;

    /**
     * Each task slot holds at most one pending task, because scheduling a new one first cancels
     * the old one.
     */
    private TimerTask refreshTask;

    private TimerTask delayedTask;

    private TimerTask autoMoveTask;

    //adapter
    private TimeScaleAdapter adapter;

    //gesture
    private ScaleGestureDetector scaleDetector;

    //need notify adapter flag
    private boolean needsAdapterRefresh = false;

    /**
     * Cleared on every scroll state change, so a driven scroll applies only between
     * enableDrivenScroll and the next scroll event.
     */
    private boolean drivenScrollFlag = false;

    /**
     * Cleared when a second finger lifts, so the single-finger MOVE events and final UP that
     * follow a pinch are consumed instead of scrolling the list.
     */
    private boolean canTouchScroll = true;

    /**
     * Last time passed to drivenScrollToTimePosition, stored even when the scroll was not applied;
     * -1 until then.
     */
    private long simulateDrivenScrollTime = -1;

    public TimeScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    //update adapter
    private void updateAdapter(int what, TimeScale timeScale, List<TimeRecord> normalEvents, List<TimeRecord> otherEvents) {
        if (adapter == null) {
            return;
        }

        switch (what) {

            case 0:
                //change time scale
                int itemWidth = adapter.getItemWidthForScale(timeScale);
                adapter.setTimeScale(timeScale);
                adapter.setItemWidth(itemWidth);
                adapter.notifyDataSetChanged();
                scrollToTime(centerLineTime, (float) itemWidth);
                break;

            case 1:
                //add events
                adapter.addEvents(normalEvents, otherEvents);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        setMinimumHeight(100);
        setMinimumWidth(200);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.TimeScaleRecyclerView);

        // Without the styled attributes the line is holo_orange_dark, 3 px wide and 180 px long.
        int defValue = getResources().getColor(android.R.color.holo_orange_dark);
        centerLineColor = ta.getColor(StyleableAttrs.TimeScaleRecyclerView_center_line_color, defValue);
        centerLineWidth = ta.getDimensionPixelSize(StyleableAttrs.TimeScaleRecyclerView_center_line_width, 3);
        centerLineHeight = ta.getDimensionPixelSize(StyleableAttrs.TimeScaleRecyclerView_center_line_height, 180);

        // All values are read before the TypedArray is recycled, since it must not be read
        // afterwards.
        ta.recycle();

        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setDither(true);
        centerLinePaint.setColor(centerLineColor);
        centerLinePaint.setStrokeWidth(centerLineWidth);

        // Runs last, after the paint exists, because it installs the layout manager, scroll
        // listener and timer.
        initComponents();
    }

    private void drawCenterLine(Canvas canvas) {
        if (adapter == null) {
            return;
        }

        // The line's length is fixed by centerLineHeight starting at the top padding, whatever the
        // view's height.
        canvas.drawLine(centerLineX, contentTop, centerLineX, contentTop + centerLineHeight, centerLinePaint);
    }

    //auto move to next time position
    //this func will schedule timer task
    //return true if move success
    private boolean autoMoveToNextTimePosition(long indicateTime, boolean fromUser) {
        DebugLog.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> mAutoMoveToCurrentTime=" + autoMoveToCurrentTime + " >>> mAutoMoveToNextTime=" + autoMoveToNextTime);
        DebugLog.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> indicateTime=" + indicateTime + " >>> mCenterLineIndicateTime=" + centerLineTime);
        // Rescheduling comes first, so every call arms another attempt one second later, even when
        // it returns false. This forms a repeating loop that stops only through cancelAutoMove or
        // cancelTimer.
        scheduleAutoMove();

        long currentTime;

        if (!autoMoveToCurrentTime && !autoMoveToNextTime) {
            return false;
        }

        boolean moveFlag = false;
        boolean isCurrentTime = false;
        if (adapter != null) {
            currentTime = System.currentTimeMillis() / 1000;
            DebugLog.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> indicateTime=" + indicateTime + " >>> currentTime=" + currentTime);

            // A time in the future is clamped to now and reported as current time; e.g. now 1000
            // and indicateTime 1001 gives 1000.
            if (autoMoveToCurrentTime && indicateTime > currentTime) {
                moveFlag = true;
                isCurrentTime = true;
                indicateTime = currentTime;

                centerLineTime = indicateTime;
            } else if (autoMoveToNextTime && indicateTime != centerLineTime) {
                moveFlag = true;
            }

            if (moveFlag) {
                // The item under the line supplies the pixel width for the scroll; with no item
                // there, nothing moves and the call reports failure.
                TimeScaleItemView item = (TimeScaleItemView) findChildViewUnder(centerLineX, 0);
                if (item != null) {
                    scrollToTime(indicateTime, item.getLongScaleWidth());

                    //notify time indicated
                    if (timeIndicateListener != null) {
                        int position = adapter.getPositionForTime(indicateTime);
                        // The item is looked up again because the scroll may have placed a
                        // different item under the line.
                        item = (TimeScaleItemView) findChildViewUnder(centerLineX, 0);
                        TimeRecord[] events = item.findEventsAt(indicateTime);

                        timeIndicateListener.onSelectionChanged(fromUser, isCurrentTime, position, indicateTime, adapter.getItem(position)[0], ScaleView.defaultScale.getDurationSeconds(), events[0], events[1]);

                    }
                } else {
                    moveFlag = false;
                }
            }
        }
        DebugLog.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> moveFlag=" + moveFlag + " >>> fromUser=" + fromUser);
        return moveFlag;
    }

    /**
     * Timer.cancel drops every scheduled task. Once the field is null, all later schedule calls
     * are skipped, since the timer is only created in initComponents.
     */
    synchronized private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

    /**
     * Center is the midpoint of the padded content; e.g. width 1080 with padding 20 on each side
     * gives 20 + 1040 / 2 = 540.
     */
    private void computeLayout() {
        DebugLog.log("TimeScaleRecyclerView", "computeLayout");
        contentLeft = getPaddingLeft();
        contentTop = getPaddingTop();
        contentRight = getMeasuredWidth() - getPaddingRight();
        int contentBottom = getMeasuredHeight() - getPaddingBottom();
        int hCenter = contentLeft + (contentRight - contentLeft) / 2;
        centerLineX = hCenter;
    }

    /**
     * Schedules one run after refreshTime ms. The posted runnable calls doRefresh again before
     * notifying, which chains a repeating refresh while timedRefreshEnabled stays true.
     */
    synchronized private void doRefresh() {
        DebugLog.log("TimeScaleRecyclerView", "doRefresh >>> mRefreshTime=" + refreshTime);
        if (timedRefreshEnabled) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {

                    // Timer tasks run on the timer's thread, so the work is posted to the view's
                    // UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.log("TimeScaleRecyclerView", "doRefresh >>> run()");
                            if (timedRefreshEnabled) {
                                doRefresh();

                                if (timedRefreshListener != null && adapter != null) {
                                    timedRefreshListener.onUpdate();
                                }
                            }
                        }
                    });
                }
            };

            if (timer != null) {
                timer.schedule(refreshTask, refreshTime);
            }
        }
    }

    private void initComponents() {
        // This view is the detector's listener, so onScale, onScaleBegin and onScaleEnd receive
        // pinch events.
        scaleDetector = new ScaleGestureDetector(getContext(), this);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        // The listener is installed through super because the overridden setOnScrollListener only
        // stores an external listener, which this one forwards to at the end.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DebugLog.log("TimeScaleRecyclerView", "onScrollStateChanged >>> newState=" + newState);

                //default disable driven scroll
                drivenScrollFlag = false;

                //once user scroll recycler view,cancel auto move
                cancelAutoMove();

                if (adapter != null) {
                    if (newState == SCROLL_STATE_IDLE) {

                        // centerLineX > 0 means a layout has happened; without a listener there is
                        // nobody to report to, so nothing is recomputed.
                        if (centerLineX > 0 && timeIndicateListener != null) {
                            View root = findChildViewUnder(centerLineX, 0);
                            if (root == null) {
                                return;
                            }
                            ViewHolder viewHolder = getChildViewHolder(root);
                            if (viewHolder == null) {
                                return;
                            }

                            TimeScaleItemView v = ((TimeScaleAdapter.TimeScaleViewHolder) viewHolder).getItemView();
                            int position = viewHolder.getAdapterPosition();
                            // The idle scroll position defines the new centerLineTime, converted
                            // from the line's x by the item under it.
                            centerLineTime = v.xToTime(centerLineX);

                            // When the auto-move scrolls, it has already notified the listener;
                            // otherwise the user's own selection is reported here with fromUser
                            // true.
                            if (!autoMoveToNextTimePosition(centerLineTime, true)) {
                                TimeRecord[] events = v.findEventsAt(centerLineTime);

                                timeIndicateListener.onSelectionChanged(true, false, position, centerLineTime, ((TimeScaleItemView) v).getCurrentScaleStartTime(), ScaleView.defaultScale.getDurationSeconds(), events[0], events[1]);
                                // At the TenSecond scale, the list is scrolled again using the gap
                                // between the center line and the x that timeToX gives for the
                                // time, so that time lines up with the center line.
                                if (adapter.getCurrentTimeScale() == TimeScale.TenSecond) {
                                    int offset = (int) (centerLineX - v.timeToX(centerLineTime));
                                    layoutManager.scrollToPositionWithOffset(position, offset);
                                }
                            }
                        }
                    }
                }

                // Forwarded after the internal handling, including the early returns' case only
                // when they are not taken.
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(TimeScaleRecyclerView.this, newState);
                }
            }

        });

        // The only place a Timer is created, so every task type shares it for the view's lifetime.
        timer = new Timer();
    }

    synchronized private void cancelAutoMove() {
        if (autoMoveTask != null) {
            autoMoveTask.cancel();
        }
        autoMoveTask = null;
    }

    /**
     * The task reads centerLineTime when it fires, one second later, not when it is scheduled.
     */
    synchronized private void scheduleAutoMove() {
        if (autoMoveTask != null) {
            autoMoveTask.cancel();
        }
        autoMoveTask = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        autoMoveToNextTimePosition(centerLineTime + 1, false);
                    }
                });
            }
        };

        if (timer != null) {
            timer.schedule(autoMoveTask, 1000);
        }
    }

    /**
     * Scrolls only when driven scrolling is enabled and the time is positive; returns that time
     * when applied, otherwise -1.
     */
    public long drivenScrollToTimePosition(long scrollTime) {

        DebugLog.log("TimeScaleRecyclerView", "drivenScrollToTimePosition >>> scrollToTimePosition=" + scrollTime + " >>> mDrivenScrollFlag=" + drivenScrollFlag);

        simulateDrivenScrollTime = scrollTime;

        if (drivenScrollFlag && scrollTime > 0) {
            centerOnTime(scrollTime);
            return scrollTime;
        }

        return -1;
    }

    public TimeRecord getTimeEvent(RecordType eventType, long indicateTime) {
        if (adapter != null) {
            return adapter.findEventAt(eventType, indicateTime);
        }
        return null;
    }

    synchronized public void cancelDelayedTask() {
        if (delayedTask != null) {
            delayedTask.cancel();
        }
        delayedTask = null;
    }

    /**
     * Non-positive times fall back to the adapter's start time. getItem(position)[0] is used as
     * the item's start time, and the time's pixel distance into the item is (time - start) * width
     * / duration.
     */
    public void scrollToTime(long timeInSeconds, float scaledItemWidth) {
        if (adapter == null) {
            return;
        }

        if (timeInSeconds <= 0) {
            timeInSeconds = adapter.getStartTime2();
        }

        int position = adapter.getPositionForTime(timeInSeconds);
        // E.g. duration 3600, width 600, start 7200 and time 9000 give 1800 * 600 / 3600 = 300 px;
        // with centerLineX 540 the offset is 240, placing that time under the line.
        int offset = (int) (centerLineX - (timeInSeconds - adapter.getItem(position)[0]) * scaledItemWidth / ScaleView.defaultScale.getDurationSeconds());

        // For the first position, centerLineX is subtracted once more, so 240 in the example above
        // becomes -300.
        offset = (position == 0) ? offset - centerLineX : offset;

        layoutManager.scrollToPositionWithOffset(position, offset);

        // Stored at once, although the layout manager applies the new position on its next layout
        // pass.
        centerLineTime = timeInSeconds;
    }

    /**
     * An adapter is created only when none is attached at all; otherwise the existing one gets the
     * new range.
     */
    public void setTimeRange(long startTime, long endTime) {
        if (getAdapter() == null) {
            setTimeScaleAdapter(new TimeScaleAdapter(startTime, endTime));
        } else if (adapter != null) {
            adapter.resetTimeRange(startTime, endTime);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds one pending runnable: a new call replaces an earlier one that has not fired. The
     * runnable runs on the UI thread, and nothing is scheduled once the timer has been cancelled.
     */
    synchronized public void postDelayedTask(final Runnable runnable, int delayedInMillis) {
        if (delayedTask != null) {
            delayedTask.cancel();
        }

        delayedTask = new TimerTask() {
            @Override
            public void run() {
                post(runnable);
            }
        };

        if (timer != null) {
            timer.schedule(delayedTask, delayedInMillis);
        }
    }

    //add normal and other events
    public void setEvents(List<TimeRecord> normalEvents, List<TimeRecord> otherEvents) {
        updateAdapter(1, null, normalEvents, otherEvents);
    }

    /**
     * disableAutoMove clears both auto-move flags, so they are restored to true afterwards.
     * Dropping the adapter lets the next setTimeRange or setDays build a fresh one.
     */
    public void reset() {
        if (adapter != null) {
            disableAutoMove();
            stopTimedRefresh();
            this.autoMoveToCurrentTime = true;
            this.autoMoveToNextTime = true;
            setAdapter(null);
            adapter = null;
        }
    }

    public void updateItemTime(long days) {
        if (adapter == null) {
            return;
        }
        adapter.refreshOldestEvents(days);
        adapter.notifyDataSetChanged();
    }

    //set other records and normal records
    public void updateEvents(List<TimeRecord> normalEvents, List<TimeRecord> otherEvents) {
        if (adapter != null) {
            adapter.setEvents(normalEvents, otherEvents);
            adapter.notifyDataSetChanged();
        }
    }

    public void enableDrivenScroll() {
        drivenScrollFlag = true;
    }

    /**
     * Uses the scale width of the item under the line; if no item is there yet, the call does
     * nothing.
     */
    public void centerOnTime(long timeInSeconds) {
        TimeScaleItemView root = (TimeScaleItemView) findChildViewUnder(centerLineX, 0);
        if (root == null) {
            return;
        }
        scrollToTime(timeInSeconds, root.getLongScaleWidth());
    }

    /**
     * Any pending refresh is cancelled first, so restarting does not leave two refresh chains
     * running.
     */
    public void startTimedRefresh() {
        DebugLog.log("TimeScaleRecyclerView", "startTimedRefresh");
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        timedRefreshEnabled = true;
        doRefresh();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children, so it sits on top of them.
        super.dispatchDraw(canvas);
        drawCenterLine(canvas);

        DebugLog.log("TimeScaleRecyclerView", "dispatchDraw");

        // A configuration change only sets the flag. It is handled here on the next draw: the flag
        // is cleared first, then items are rebound and re-centered on centerLineTime.
        if (needsAdapterRefresh && adapter != null) {
            needsAdapterRefresh = false;
            adapter.notifyDataSetChanged();
            centerOnTime(centerLineTime);
        }
    }

    public void disableAutoMove() {
        setAutoMoveToCurrentTime(false);
        setAutoMoveToNextTime(false);
        cancelAutoMove();
    }

    public void disableDrivenScroll() {
        drivenScrollFlag = false;
    }

    public void stopTimedRefresh() {
        DebugLog.log("TimeScaleRecyclerView", "stopTimedRefresh");
        this.timedRefreshEnabled = false;
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTask = null;
    }

    /**
     * This getter and the ones below return -1 when no adapter is set.
     */
    public long getEndTime() {
        if (adapter != null) {
            return adapter.getEndTime2();
        }
        return -1;
    }

    public long getLastAlarmEventEndTime() {
        if (adapter != null) {
            return adapter.getOtherEventsEndTime();
        }
        return -1;
    }

    public long getLastNormalEventStartTime() {
        if (adapter != null) {
            return adapter.getNormalEventsStartTime();
        }
        return -1;
    }

    public long getSimulateDrivenScrollTime() {
        DebugLog.log("TimeScaleRecyclerView", "geSimulateDrivenScrollTime >>> mSimulateDrivenScrollTime=" + simulateDrivenScrollTime);
        return simulateDrivenScrollTime;
    }

    public long getStartTime() {
        if (adapter != null) {
            return adapter.getStartTime2();
        }
        return -1;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (adapter != null) {
            needsAdapterRefresh = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending tasks are cancelled before the timer itself. After this, no task can be
        // scheduled again, even if the view is reattached.
        disableAutoMove();
        stopTimedRefresh();
        cancelDelayedTask();
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout, so size or rotation changes move the center line.
        computeLayout();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (adapter == null) {
            return false;
        }

        // A factor of exactly 1 is passed on without scrolling; any other factor scrolls only when
        // the adapter returns a positive width.
        float factor = detector.getScaleFactor();
        if (factor == 1) {
            adapter.setScaleFactor(factor);
        } else {
            float requestScaledWidth = adapter.setScaleFactor(factor);
            if (requestScaledWidth > 0) {
                DebugLog.log("TimeScaleRecyclerView", "onScale >>> scaleFactor=" + factor);

                int position = adapter.getPositionForTime(centerLineTime);
                // Same arithmetic as scrollToTime but with the requested width, and centerLineTime
                // is not changed, so the zoom pivots on the time under the line.
                int offset = (int) (centerLineX - (centerLineTime - adapter.getItem(position)[0]) * requestScaledWidth / ScaleView.defaultScale.getDurationSeconds());

                offset = (position == 0) ? offset - centerLineX : offset;

                layoutManager.scrollToPositionWithOffset(position, offset);
            }
        }
        // Returning false makes the detector keep measuring against the last accepted event, here
        // the pinch start, so each call passes the total factor since the gesture began.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        //do nothing
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        DebugLog.log("TimeScaleRecyclerView", "onTouchEvent >>> e.getPointerCount()=" + e.getPointerCount() + " >>> e.getAction()=" + e.getAction() + " >>> e=" + e.toString() + " >>> mCanTouchScrollFlag=" + canTouchScroll);
        if (e.getPointerCount() == 1) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Press start is recorded in whole seconds, and any pending auto-move is
                    // cancelled while the finger is down.
                    lastTouchTime = System.currentTimeMillis() / 1000;

                    //disable auto move action
                    cancelAutoMove();
                    break;
                case MotionEvent.ACTION_UP:
                    // The field now holds the press duration in seconds, and centerLineTime
                    // advances by that minus one. E.g. down at 100 and up at 103 adds 2, while a
                    // press under one second subtracts 1.
                    lastTouchTime = System.currentTimeMillis() / 1000 - lastTouchTime;
                    centerLineTime += lastTouchTime - 1;
                    scheduleAutoMove();

                    if (!canTouchScroll) {
                        canTouchScroll = true;
                        return true;
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!canTouchScroll) {
                        return true;
                    }
                    break;
            }
            DebugLog.log("TimeScaleRecyclerView", "onTouchEvent >>> e.getPointerCount()=" + e.getPointerCount() + " >>> e.getAction()=" + e.getAction());
            return super.onTouchEvent(e);
        } else if (e.getPointerCount() == 2) {
            if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                return super.onTouchEvent(e);
            }


            if (scaleDetector != null) {

                // getAction is not masked, so the numbered POINTER_2 and POINTER_3 constants are
                // listed to match a second or third pointer.
                switch (e.getAction()) {

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                    case MotionEvent.ACTION_POINTER_3_DOWN:
                        if (adapter != null) {
                            // The adapter's scale factor is reset to 1 when the second finger
                            // lands.
                            adapter.setScaleFactor(1);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_POINTER_2_UP:
                    case MotionEvent.ACTION_POINTER_3_UP:
                        canTouchScroll = false;

                        break;

                    default:
                        break;

                }
                return scaleDetector.onTouchEvent(e);
            }
            return false;
        }

        // Three or more pointers skip both the scale and the single-touch handling.
        return super.onTouchEvent(e);
    }

    public void setAutoMoveToCurrentTime(boolean moveForward) {
        this.autoMoveToCurrentTime = moveForward;
    }

    public void setAutoMoveToNextTime(boolean autoMoveToNextTime) {
        this.autoMoveToNextTime = autoMoveToNextTime;
    }

    public void setDays(int recentDays) {
        if (getAdapter() == null) {
            setTimeScaleAdapter(new TimeScaleAdapter(recentDays));
        } else if (adapter != null) {
            adapter.setRecentDays(recentDays);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.externalScrollListener = scrollListener;
    }

    public void setOnTimeIndicateListener(OnRecordChangeListener timeIndicateListener) {
        this.timeIndicateListener = timeIndicateListener;
    }

    public void setOnTimedRefreshListener(OnUpdateListener timedCallibrationListener) {
        this.timedRefreshListener = timedCallibrationListener;
    }

    public void setRefreshTime(int intervalInSeconds) {
        // Seconds are converted to ms in int arithmetic before widening, so values above 2147483
        // seconds wrap around.
        this.refreshTime = intervalInSeconds * 1000;
    }

    //time scale change
    public void setTimeScale(TimeScale timeScale) {
        // Nothing happens without an adapter or when the scale is unchanged.
        if (adapter != null && adapter.getCurrentTimeScale() != timeScale) {
            updateAdapter(0,timeScale,null,null);
        }
    }

    //set timescaleview's adapter
    public void setTimeScaleAdapter(TimeScaleAdapter _adapter) {
        adapter = _adapter;
        TimeScaleRecyclerView.this.setAdapter(adapter);

        long currentTime = System.currentTimeMillis() / 1000;
        Runnable runnable;
        // When auto-move to current time is on and now lies within the adapter's range, the line
        // is moved to now plus one. The auto-move clamps that to now, so the report is flagged as
        // current time.
        if (autoMoveToCurrentTime && currentTime >= adapter.getStartTime2() && currentTime <= adapter.getEndTime2()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    autoMoveToNextTimePosition(System.currentTimeMillis() / 1000 + 1, false);
                }
            };
        } else if (autoMoveToNextTime) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) {
                        return;
                    }
                    // Otherwise, with next-time moving on, the line starts at the adapter's start
                    // time.
                    centerLineTime = adapter.getStartTime2();
                    autoMoveToNextTimePosition(centerLineTime, false);
                }
            };
        } else {
            // With both auto-moves off, only the time is set and nothing scrolls.
            centerLineTime = adapter.getStartTime2();
            return;
        }

        // The 500 ms delay gives the new adapter time to lay out items, so findChildViewUnder can
        // find one under the line.
        postDelayed(runnable, 500);
    }
}
