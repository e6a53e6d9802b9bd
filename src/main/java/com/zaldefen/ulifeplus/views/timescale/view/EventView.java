/*
 * Draws recorded spans as filled rectangles across the view. Normal recordings take the lower half
 * and other events the upper half. Each rectangle runs from a marker's start to its end position
 * in pixels and is filled with the colour its type carries. setEvents replaces both sets of
 * markers and requests a redraw.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaldefen.ulifeplus.views.model.SlideDirection;
import com.zaldefen.ulifeplus.views.model.TimeMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件指示视图：按{@link TimeMarker}在刻度单元内画出各段录像，颜色取自事件类型
 */
public class EventView extends View {

    private final List<TimeMarker> normalMarkers = new ArrayList<>();
    private final List<TimeMarker> otherMarkers = new ArrayList<>();
    private final Paint paint = new Paint();

    public EventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvents(List<TimeMarker> normal, List<TimeMarker> other) {
        // Copies into the view's own lists, so later changes to the caller's lists show only after
        // the next setEvents.
        normalMarkers.clear();
        normalMarkers.addAll(normal);
        otherMarkers.clear();
        otherMarkers.addAll(other);
        invalidate();
    }

    /** The item view only clears the slide indicator (None), so the marks are drawn again without one. */
    public void setIndicator(SlideDirection direction, int x) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // 普通录像画在下半部分，告警等其他事件画在上半部分
        drawMarkers(canvas, normalMarkers, height / 2f, height);
        drawMarkers(canvas, otherMarkers, 0, height / 2f);
    }

    private void drawMarkers(Canvas canvas, List<TimeMarker> markers, float top, float bottom) {
        for (TimeMarker marker : markers) {
            // The type's value is used directly as an ARGB colour int.
            paint.setColor(marker.getType().getValue());
            canvas.drawRect(marker.getStartPos(), top, marker.getEndPos(), bottom, paint);
        }
    }
}
