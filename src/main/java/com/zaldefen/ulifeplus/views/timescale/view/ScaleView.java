/*
 * Draws the tick marks of one time-scale cell. There is a full-height tick at each edge, and
 * lower-half ticks split the width into as many equal parts as the shared scale's divisions. For
 * example, four divisions give ticks at 0, ¼, ½, ¾ and the full width.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaldefen.ulifeplus.views.model.TimeScale;

/**
 * 时间刻度视图：两端为长刻度，按当前刻度单位的等分画短刻度
 */
public class ScaleView extends View {

    /**
     * 所有刻度单元共用的当前刻度
     */
    public static TimeScale defaultScale = TimeScale.TwoHour;

    private final Paint paint = new Paint();

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int divisions = defaultScale.getDivisions();
        for (int i = 0; i <= divisions; i++) {
            // The 1f factor keeps the division in floating point, so ticks do not drift from
            // integer truncation.
            float x = 1f * width * i / divisions;
            float top = (i == 0 || i == divisions) ? 0 : height / 2f;
            canvas.drawLine(x, top, x, height, paint);
        }
    }
}
