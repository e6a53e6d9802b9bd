/*
 * Implements a scrolling wheel picker that shows five rows and treats the middle row as the
 * selection. initPosition is the item shown in the middle when at rest, and totalScrollY is the
 * pixel offset from it. Touch moves change that offset directly. A fling or the release of a
 * finger starts a WheelScrollTask on a shared timer. When a scroll ends, finishScroll first snaps
 * the offset to a whole row and then commits it. onDraw derives every row's position from
 * initPosition and totalScrollY, so those two fields are the whole scroll state.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zaldefen.ulifeplus.adapter.DataSource;
import com.zaldefen.ulifeplus.e.IntCallback;
import com.zaldefen.ulifeplus.util.WheelScrollTask;
import com.zaldefen.ulifeplus.util.WheelsFlingListener;
import com.zaldefen.ulifeplus.util.WheelsMessageHandler;
import com.zaldefen.ulifeplus.util.WheelsSelectRunnable;

import java.util.Timer;

/**
 * 滚轮选择控件：显示五项，中间一项为选中项；拖动、甩动后停在最近的一项并通知监听
 * (the scroll steps run in WheelScrollTask, the redraws and the end of a scroll in WheelsMessageHandler)
 */
public class WheelsView extends View {
    public enum ScrollMode {
        CLICK, FLING, DRAG
    }

    private static final int VISIBLE_ITEMS = 5;
    /**
     * A single daemon timer thread is shared by every wheel, so all scroll steps of all instances
     * run one after another on that one background thread.
     */
    private static final Timer TIMER = new Timer("WheelsView", true);

    /**
     * Public so that the scroll task and other helpers can post work back to it; the selection
     * runnable in finishScroll is also posted here.
     */
    public final Handler handler = new WheelsMessageHandler(this);
    public IntCallback listener;
    public boolean isLoop = true;
    /**
     * Pixel height of one row, always twice the text size; it sets the row spacing in onDraw and
     * the view height in onMeasure.
     */
    public float itemHeight;
    /**
     * Pixels scrolled past initPosition; positive means later items have moved up, and it returns
     * to 0 each time a scroll is committed.
     */
    public int totalScrollY;
    public int initPosition;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private DataSource adapter;
    private WheelScrollTask scrollTask;
    private ScrollMode scrollMode = ScrollMode.CLICK;
    private float lastY;

    public WheelsView(Context context) {
        this(context, null);
    }

    public WheelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelsFlingListener(this));
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(DataSource adapter) {
        this.adapter = adapter;
        cancelScroll();
        totalScrollY = 0;
        // Clamps the starting item into the new adapter's range; with an empty adapter
        // min(initPosition, -1) is negative, so the max makes it 0.
        initPosition = Math.max(0, Math.min(initPosition, getItemsCount() - 1));
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setCurrentItem(int item) {
        cancelScroll();
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    /** The item nearest the middle: wrapped round when looping, else the first or last one. */
    public int getCurrentItem() {
        // Rounds the scroll to the nearest whole row, e.g. itemHeight 72 and totalScrollY 100 give
        // round(1.39) = 1, so with initPosition 3 the result is itemAt(4).
        return itemAt(initPosition + Math.round(totalScrollY / itemHeight));
    }

    private int itemAt(int position) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // When looping, the double modulo keeps negative positions in range, e.g. position -1 with
        // 10 items gives (-1 + 10) % 10 = 9; otherwise 12 with 10 items clamps to 9.
        return isLoop ? (position % count + count) % count : Math.max(0, Math.min(count - 1, position));
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setTextSize(float sizeSp) {
        // Converts sp to pixels with the display's scaledDensity, e.g. 18 sp at density 2 gives 36
        // px text, 72 px rows and a 360 px tall view.
        paint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        itemHeight = paint.getTextSize() * 2;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(IntCallback listener) {
        this.listener = listener;
    }

    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
    }

    public void cancelScroll() {
        // Dropping the reference after cancel lets scrollBy and touch-down check for a running
        // task in one place.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /** A fling at velocityY (pixels a second) scrolls on for a tenth of a second's worth. */
    public void fling(float velocityY) {
        handler.sendEmptyMessage(2000);
        scrollBy(Math.round(-velocityY / 10));
    }

    /** The scroll ended: the wheel settles on its item and the listener hears which. */
    public void finishScroll() {
        // Distance to the nearest row boundary, e.g. itemHeight 72 and totalScrollY 100 give 1 ×
        // 72 − 100 = −28, which scrolls back 28 px.
        int offset = Math.round(totalScrollY / itemHeight) * Math.round(itemHeight) - totalScrollY;
        // After a drag or fling that stopped between rows, the view snaps first. The mode is set
        // to CLICK before the snap, so a later call to finishScroll after the snap takes the
        // commit branch below.
        if (scrollMode != ScrollMode.CLICK && offset != 0) {
            scrollMode = ScrollMode.CLICK;
            scrollBy(offset);
            return;
        }
        scrollMode = ScrollMode.CLICK;
        // Folds the scroll into initPosition and zeroes totalScrollY, so the next drawing and the
        // next getCurrentItem start from a whole item.
        initPosition = getCurrentItem();
        totalScrollY = 0;
        invalidate();
        if (listener != null) {
            handler.post(new WheelsSelectRunnable(this));
        }
    }

    private void scrollBy(int distance) {
        // Cancelling first keeps at most one task per wheel stepping totalScrollY.
        cancelScroll();
        scrollTask = new WheelScrollTask(this, distance);
        // Runs immediately and then every 10 ms on the shared timer thread.
        TIMER.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, but the height is fixed at five rows whatever the spec
        // asks.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures the detector consumes, such as those passed to WheelsFlingListener, never reach
        // the manual drag handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any running scroll, so the finger grabs the wheel where it
                // is.
                cancelScroll();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollMode = ScrollMode.DRAG;
                // Raw screen Y is used, so moving the view does not skew the delta; a finger
                // moving up from 500 to 470 adds 30 px and brings later items up.
                totalScrollY += Math.round(lastY - event.getRawY());
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                // Up, cancel and any other action count as the end of a drag, so finishScroll
                // snaps to the nearest row instead of committing mid-row.
                scrollMode = ScrollMode.DRAG;
                finishScroll();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getItemsCount() == 0) {
            return;
        }
        // Floor keeps shift in [0, itemHeight) even for negative scroll, e.g. −30 with 72 px rows
        // gives passed −1 and shift 42.
        int passed = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - passed * itemHeight;
        // Baseline that centres the text vertically, since ascent is negative and descent
        // positive.
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        // Walks from −3 to 3, so seven rows are drawn: the five visible rows plus one partly
        // visible row at each edge while scrolling.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = initPosition + passed + i;
            // Without looping, rows before the first item or after the last one are left blank.
            if (!isLoop && (position < 0 || position >= getItemsCount())) {
                continue;
            }
            // The row nearest the centre is drawn black: row 0 while less than half a row has
            // scrolled past, otherwise row 1.
            paint.setColor(i == 0 && shift < itemHeight / 2 || i == 1 && shift >= itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(itemAt(position))), getWidth() / 2f, middle + i * itemHeight - shift, paint);
        }
    }
}
