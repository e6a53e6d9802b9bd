/*
 * Draws a white arc whose sweep is progress/max of a full turn. The setters are synchronized and
 * use postInvalidate, so a background timer thread may drive them.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as the talk time runs, progress out of max.
 */
public class TalkProgressRing extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;
    /**
     * Raw pixels, not dp, so the ring looks thinner on denser screens.
     */
    private float strokeWidth = 8;

    public TalkProgressRing(Context context) {
        this(context, null);
    }

    public TalkProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
    }

    public int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        // Clamped against the max set at the time: with max 60, setProgress(75) stores 60 and
        // setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when max is zero or less, so the sweep below never divides by zero or by a
        // negative max.
        if (max <= 0) {
            return;
        }
        float half = strokeWidth / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // Progress 30 of max 60 sweeps 180°, half the ring, clockwise from the top.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
