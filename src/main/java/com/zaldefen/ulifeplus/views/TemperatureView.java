/*
 * Draws a temperature icon, swapped for an alarm icon on demand, with a temperature string to its
 * right, and sizes itself to fit both. setTemperature stores the text and flag, then requests a
 * new measure and a redraw.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.annke.annkelight1.R;

/**
 * 显示温度图标和温度文字的视图
 */
public class TemperatureView extends View {

	private Context context;
	private String text = "00℃";
	private Bitmap alarmBitmap,normalBitmap;
	private Paint paint;
	private int bitmapWidth, bitmapHeight, textWidth;
	private boolean alarm;

	public TemperatureView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		alarmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_temp_alarm); 
		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_temp_nor);
		// Only the normal bitmap's size drives layout and text size, although either bitmap may be
		// drawn.
		bitmapWidth = normalBitmap.getWidth();
		bitmapHeight = normalBitmap.getHeight();
		paint =new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.STROKE);// 设置空心
		paint.setColor(Color.WHITE);
		
		if(this.context.getResources().getBoolean(R.bool.is_voxx))
		{
			// Text size scales with the icon width: a 48-px icon gives 24 by default, 43.2 here
			// and 69.12 in bold in the next branch.
			paint.setTextSize(bitmapWidth / 2 * 1.8f);
		}
		
		else if (this.context.getResources().getBoolean(R.bool.is_emerson))
		{
			paint.setTextSize(bitmapWidth / 2 * 1.8f *1.6f);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else
			paint.setTextSize(bitmapWidth / 2);
	}

	public void setTemperature(String text, boolean alarm) {
		this.alarm = alarm;
		this.text = text;
		// The width follows the text, so the view is measured again; posted, as postInvalidate is,
		// for callers off the UI thread.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The icon is drawn 20 px down, and onMeasure adds 20 to the height to match.
		canvas.drawBitmap(alarm?alarmBitmap:normalBitmap, 0, 20, null);
		if (!TextUtils.isEmpty(text)) {
			// The baseline sits at ascent plus descent below the top, and the text starts 2 px
			// inside the icon's width.
			float x = Math.abs(paint.ascent() - paint.descent());
			canvas.drawText(text, bitmapWidth - 2, x, paint);
		}
	}

	// 用于获取控件的宽和高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (!TextUtils.isEmpty(text)) {

			// The 1.6 factor matches the extra scaling in initView. With empty text, textWidth
			// keeps its previous value.
			textWidth = (int) (context.getResources().getBoolean(R.bool.is_emerson) ? paint.measureText(text, 0, text.length())*1.6f 
					: paint.measureText(text, 0, text.length()));
		}

		// Ignores the parent's specs and sizes the view to icon plus text width by icon height
		// plus 20.
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(bitmapWidth + textWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(bitmapHeight+20, MeasureSpec.EXACTLY));
	}

}
