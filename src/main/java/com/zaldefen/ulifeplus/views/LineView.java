/*
 * Draws a grey bracket shape: a horizontal line across the middle of the view and three vertical
 * ticks at the left edge, centre and right edge, each from a quarter of the height down to the
 * middle. onMeasure caches the spec sizes that onDraw uses.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.annke.annkelight1.R;

import app.device.session.log.Logger;

public class LineView extends View {

    private int strokeWidth = 4;
    private Paint paint;
    private int viewHeight;
    private int viewWidth;
    
    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color._bbbbbb));
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画最左侧的
        canvas.drawLine(strokeWidth /2,(int)(viewHeight /4f), strokeWidth /2, viewHeight/2, paint);

        // 正中间的
        canvas.drawLine(viewWidth/2,(int)(viewHeight /4f), viewWidth/2, viewHeight/2, paint);
        // 画最右侧的
        canvas.drawLine(viewWidth - strokeWidth /2,(int)(viewHeight /4f), viewWidth - strokeWidth /2, viewHeight/2, paint);


        canvas.drawLine(0, viewHeight/2, viewWidth, viewHeight/2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored here because onDraw has no other size source; both stay 0 until the first
        // measure.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Logger.log("View", "widht="+viewWidth+";height="+viewHeight);
    }
}
