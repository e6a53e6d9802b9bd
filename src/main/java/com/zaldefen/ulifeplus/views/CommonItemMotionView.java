/*
 * Composite row with an icon, a marquee name and four choice TextViews, with exactly one choice
 * highlighted for a type index from 0 to 3. initAttributes inflates the layout, then reads the
 * name, colours, backgrounds, labels and initial type from Styleables.CommonItemMotionView.
 * setType repaints all four choices as normal and then highlights the one for the index, recording
 * the previous index in lastType. Taps on a choice go through onClick to selectType, which also
 * notifies the listener. The initial setType call does not notify.
 */
package com.zaldefen.ulifeplus.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.Styleables;

/**
 * Desc:控件，展示一个分类图标、分类名称，及一组单选的选项按钮（最多4个选项)
 */
public class CommonItemMotionView extends RelativeLayout implements View.OnClickListener {

	// 选项改变时通知观察者
	public interface OnItemSelectedListener {
		/**
		 * type is the index passed to selectType: 0 to 3 from a tap, or any value from a direct
		 * call.
		 */
		void onItemSelected(int type);
	}

	private OnItemSelectedListener listener;

	private MarqueeTextView nameView;
	private TextView         choiceView1, choiceView2, choiceView3, choiceView4;
	private ImageView iconView;
	private int       iconRes;
	/**
	 * The text colours are colour ints. The backgrounds are drawable resource ids, where 0 means
	 * transparent.
	 */
	private int       selectedTextColor, normalTextColor, normalBackground, selectedBackground;
	/**
	 * Passed to TextView.setTextSize(float), so it is in sp.
	 */
	private float textSize = 12f;
	/**
	 * type is the current selection. lastType is the value type held before the latest setType.
	 */
	private int type,lastType;

	public CommonItemMotionView(Context context) {
		this(context, null);
	}

	public CommonItemMotionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonItemMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CommonItemMotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	/**
	 * Resetting all four first ensures that at most one choice looks selected afterwards.
	 */
	private void refreshButtons() {
		setButtonTextColor(choiceView1, normalTextColor);
		setButtonTextColor(choiceView2, normalTextColor);
		setButtonTextColor(choiceView3, normalTextColor);
		setButtonTextColor(choiceView4, normalTextColor);

		setButtonBackground(choiceView1, normalBackground);
		setButtonBackground(choiceView2, normalBackground);
		setButtonBackground(choiceView3, normalBackground);
		setButtonBackground(choiceView4, normalBackground);
	}

	private void initViews(Context context) {

		inflate(context, R.layout.widget_common_item_motion, this);

		iconView = (ImageView) this.findViewById(R.id.img_item_icon);
		nameView = (MarqueeTextView) this.findViewById(R.id.txt_item_name);

		// When the is_voxx boolean resource is true, the name size comes from the w_32px
		// dimension, applied in pixels.
		if (getResources().getBoolean(R.bool.is_voxx)) {
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.w_32px));
		}
		choiceView1 = (TextView) this.findViewById(R.id.btn_choose_1);
		choiceView2 = (TextView) this.findViewById(R.id.btn_choose_2);
		choiceView3 = (TextView) this.findViewById(R.id.btn_choose_3);
		choiceView4 = (TextView) this.findViewById(R.id.btn_choose_4);

		choiceView1.setOnClickListener(this);
		choiceView2.setOnClickListener(this);
		choiceView3.setOnClickListener(this);
		choiceView4.setOnClickListener(this);

		applyTextSize();

	}

	private void setButtonBackground(TextView textView, int backgroundId) {
		// 0 is the value read when no background attribute was given, and it maps to a transparent
		// background.
		if (backgroundId == 0) {
			textView.setBackground(new ColorDrawable(Color.TRANSPARENT));
		} else {
			textView.setBackgroundResource(backgroundId);
		}
	}

	private void applyTextSize() {
		choiceView1.setTextSize(textSize);
		choiceView2.setTextSize(textSize);
		choiceView3.setTextSize(textSize);
		choiceView4.setTextSize(textSize);
	}

	private void setButtonTextColor(TextView textView, int textColor) {
		textView.setTextColor(textColor);
	}

	private void setType(int type) {
		// lastType is overwritten even when the new type equals the current one.
		lastType = this.type;
		this.type = type;

		refreshButtons();

		TextView targetButton = null;

		// Maps the index to a button; for example, type 2 → choiceView3.
		switch (type) {
			case 0:
				targetButton = choiceView1;
				break;
			case 1:
				targetButton = choiceView2;
				break;
			case 2:
				targetButton = choiceView3;
				break;
			case 3:
				targetButton = choiceView4;
		}
		// For an index outside 0 to 3, all buttons stay normal and a warning is logged with the
		// item name as tag. The index is still stored in type.
		if (targetButton == null) {
			Log.w(CommonItemMotionView.this.getName(), "Unkown Type!!!");
			return;
		}
		setButtonTextColor(targetButton, selectedTextColor);
		setButtonBackground(targetButton, selectedBackground);
	}

	// 选项改变
	public void selectType(int index) {
		// The listener is notified even when the index is unchanged or out of range.
		setType(index);

		if (listener != null) {
			listener.onItemSelected(index);
		}
	}

	protected void initAttributes(Context context, AttributeSet attrs) {

		// Views are inflated first, because the label attributes below are written straight into
		// the choice views.
		initViews(context);

		// Index 3 (the fourth choice) is the default when attrs is null or lacks the type
		// attribute.
		type = 3;
		int themeColor = 0;

		CharSequence itemName = null;

		if (attrs != null) {
			TypedArray typedArray = context
					.obtainStyledAttributes(attrs, Styleables.CommonItemMotionView, 0, 0);

			if (typedArray != null) {
				try {

					itemName = typedArray.getText(1);
					// The numbers are positions in the Styleables.CommonItemMotionView array. The
					// defaults are the _242522 theme colour and type 3.
					themeColor = typedArray.getColor(2, getResources().getColor(R.color._242522));
					type = typedArray.getInt(5, 3);
					iconRes = typedArray.getResourceId(0, 0);

					// Index 8 labels button 1, 10 labels button 2, 9 labels button 3 and 11 labels
					// button 4. A missing label keeps the layout's text.
					CharSequence text1 = typedArray.getString(8), text2 = typedArray.getString(10), text3 = typedArray.getString(9), text4 = typedArray.getString(11);
					if (text1 != null) choiceView1.setText(text1);
					if (text2 != null) choiceView2.setText(text2);
					if (text3 != null) choiceView3.setText(text3);
					if (text4 != null) choiceView4.setText(text4);
					selectedTextColor = typedArray.getColor(7, getResources().getColor(R.color.white));
					normalTextColor = typedArray.getColor(4, getResources().getColor(R.color.black));
					selectedBackground = typedArray.getResourceId(6, 0);
					normalBackground = typedArray.getResourceId(3, 0);
				} finally {
					// Recycled in finally so the TypedArray is returned even if a read throws.
					typedArray.recycle();
				}
			}
		}
		// setType copies this.type into lastType, so after initialisation lastType equals the
		// initial type.
		lastType = type;
		nameView.setTextColor(themeColor);
		// The row itself is clickable, but onClick returns for any id other than the four choices,
		// so tapping the row selects nothing.
		this.setOnClickListener(this);
		setName(itemName);
		setIcon(iconRes);
		// setType rather than selectType, so the initial value is applied without calling a
		// listener.
		setType(type);
	}


	public int getLastType() {
		return lastType;
	}

	public String getName() {
		return nameView.getText().toString();
	}

	public int getType() {
		return type;
	}

	@Override
	public void onClick(View v) {

		int type = -1;

		switch (v.getId()) {
			case R.id.btn_choose_1:
				type = 0;
				break;
			case R.id.btn_choose_2:
				type = 1;
				break;
			case R.id.btn_choose_3:
				type = 2;
				break;
			case R.id.btn_choose_4:
				type = 3;
				break;
			default:
				return;
		}

		selectType(type);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setIcon(@DrawableRes int iconRes) {
		if (iconRes == 0) {
			// 0 clears the icon to a transparent background instead of loading a resource.
			iconView.setBackgroundDrawable(new ColorDrawable(0));
		} else iconView.setBackgroundResource(iconRes);
	}

	public void setName(@StringRes int stringId) {
		// getString throws Resources.NotFoundException for an id that does not exist.
		nameView.setText(getResources().getString(stringId));
	}

	public void setName(@Nullable CharSequence charSequence) {
		nameView.setText(charSequence);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setTextSize(float textSize) {
		// The new size is applied to all four choices at once.
		this.textSize = textSize;
		applyTextSize();
	}
}
