// Stand-in for WheelView (com.wx.wheelview, not served by any Maven registry): a vertical picker
// drawing its visible rows, stepped by dragging, that reports the selected row to its listener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Draws the adapter's text for the selected row and the rows around it, and moves the selection
 * one row for each row height dragged. It reports the selection to the listener when the drag is
 * released or when setSelection is called. The library's wheel is a ListView that scrolls and
 * flings, while this stub has no fling or settling animation.
 */
public class WheelView extends View {

    public enum Skin {Common, Holo, None}

    /** Look of the wheel; fields left at -1 keep the built-in value. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
        public float textAlpha = -1;
        public float selectedTextZoom = -1;

        public WheelViewStyle() {
        }
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }

    private ArrayWheelAdapter adapter;
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private boolean loop;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener listener;
    private int selection;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastTouchY;
    private float dragOffset;
    private int selectionAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setStrokeWidth(2);
    }

    public void setWheelAdapter(ArrayWheelAdapter wheelAdapter) {
        this.adapter = wheelAdapter;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    /** Number of rows shown; made odd so the selected row sits in the middle. */
    public void setWheelSize(int wheelSize) {
        // An even size is rounded up here (4 becomes 5), while the library throws for an even
        // wheel size.
        this.wheelSize = Math.max(1, wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize);
        requestLayout();
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setWheelData(List<?> data) {
        if (adapter == null) {
            // Without an adapter, this stub creates one, while the library throws when no adapter
            // has been set.
            adapter = new ArrayWheelAdapter(getContext());
        }
        adapter.setData(data);
        int count = adapter.getCount();
        selection = count == 0 ? 0 : Math.min(Math.max(selection, 0), count - 1);
        invalidate();
    }

    /** Selects a row and reports it to the listener; positions outside the data are ignored. */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selection = position;
        invalidate();
        notifySelected();
    }

    protected int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void notifySelected() {
        if (listener != null && count() > 0) {
            listener.onItemSelected(selection, adapter.getItem(selection));
        }
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * wheelSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (style.backgroundColor != -1) {
            canvas.drawColor(style.backgroundColor);
        }
        if (skin == Skin.Holo || skin == Skin.Common) {
            linePaint.setColor(style.holoBorderColor != -1 ? style.holoBorderColor : Color.LTGRAY);
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        }
        if (count == 0) {
            return;
        }
        float baseSize = style.textSize > 0 ? style.textSize : textPaint.getTextSize();
        int half = wheelSize / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = selection + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            boolean selected = i == 0;
            Paint paint = new Paint(textPaint);
            float zoom = selected && style.selectedTextZoom > 0 ? style.selectedTextZoom : 1f;
            paint.setTextSize((selected && style.selectedTextSize > 0 ? style.selectedTextSize : baseSize) * zoom);
            int color = selected
                    ? (style.selectedTextColor != -1 ? style.selectedTextColor : Color.BLACK)
                    : (style.textColor != -1 ? style.textColor : Color.GRAY);
            paint.setColor(color);
            if (!selected && style.textAlpha >= 0) {
                paint.setAlpha((int) (255 * Math.min(1f, style.textAlpha)));
            }
            float y = centerY + i * itemHeight + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        if (count == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragOffset = 0;
                selectionAtDown = selection;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                float itemHeight = itemHeight();
                // Each full row dragged moves the selection one row; dragging down shows earlier rows.
                while (Math.abs(dragOffset) >= itemHeight) {
                    int step = dragOffset > 0 ? -1 : 1;
                    int next = selection + step;
                    if (loop) {
                        next = ((next % count) + count) % count;
                    } else if (next < 0 || next >= count) {
                        dragOffset = 0;
                        break;
                    }
                    selection = next;
                    dragOffset += step * itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (selection != selectionAtDown) {
                    notifySelected();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
