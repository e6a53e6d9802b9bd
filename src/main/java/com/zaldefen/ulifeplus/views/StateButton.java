/*
 * Composite button that reuses one label, one icon and one indeterminate progress bar, rebuilding
 * their RelativeLayout rules in layoutViews whenever the icon position or sizes change. Touch,
 * click and long click are received by the icon only and then passed on to the listeners stored
 * through the overridden setters. A click puts the button into a loading state (bar shown over the
 * icon, icon swapped to the loading drawable), and while needLoading is set further clicks are
 * ignored until setLoading(false) is called. setEnabled also swaps between the normal and loading
 * drawables.
 */
package com.zaldefen.ulifeplus.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;

public class StateButton extends RelativeLayout implements View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener {

	private View.OnClickListener clickListener;

	private View.OnTouchListener touchListener;

	/**
	 * Set by ACTION_DOWN and cleared on ACTION_UP, so forwarding to the touch listener starts only
	 * after a down seen by the icon.
	 */
	boolean pressed = false;

	/**
	 * padding and iconSize hold dp only until setSizes in init turns them into pixels.
	 */
	private int padding = 6;// in dp
	private int iconSize = 228;// in dp
	private int buttonWidth = 100;
	private int extraSpacing = 20;

	private ImageView icon;
	private TextView label;

	private int loadingIconRes;
	private int normalIconRes;
	private ProgressBar loadingBar;
	/**
	 * 0 puts the icon left of the label, 1 right of it, 2 centers the icon with the label below.
	 */
	private int iconPosition = 0;
	/**
	 * Stays false while init runs, so the setSizes call in init converts values without building
	 * views that do not exist yet.
	 */
	private boolean initialized = false;
	private boolean needLoading = true;

	private boolean loading;
	boolean touchEnabled = true;

	public StateButton(Context pContext) {
		this(pContext, null);
	}

	public StateButton(Context pContext, AttributeSet pAttrs) {
		this(pContext, pAttrs, 0);
	}

	public StateButton(Context pContext, AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);
		init(pContext, pAttrs);
	}

	@TargetApi(21)
	public StateButton(Context pContext, AttributeSet pAttrs, int pDefStyle,
			int defStyleRes) {
		super(pContext, pAttrs, pDefStyle, defStyleRes);
		init(pContext, pAttrs);
	}

	/**
	 * Falls back to the constant below only when reading the display metrics throws.
	 */
	private float getDensity(Context context) {
		try {
			return context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
		}
		return 160f;
	}

	/**
	 * Rounds to the nearest pixel: 100 dp at density 2.625 gives 262.5 + 0.5 = 263.
	 */
	private int dpToPx(Context context, float dp) {
		return (int) (dp * getDensity(context) + 0.5f);
	}

	private void init(final Context pContext, AttributeSet pAttributeSet) {
		setSizes(iconSize, padding, buttonWidth);
		// Sizes must already be in pixels here, which is why setSizes runs first; the default
		// layout is the centered one.
		layoutViews(pContext, pAttributeSet, 2);
		initialized = true;
	}

	private void layoutViews(Context pContext, AttributeSet pAttributeSet,
			int pIconPosition) {
		iconPosition = pIconPosition;
		// The same child views are reused across rebuilds, so they must be detached before being
		// added again with new params.
		removeAllViews();

		if (label == null) {
			label = new TextView(pContext);
			label.setId(android.R.id.text1);
			label.setText("zaldefen btn");
			label.setTextColor(Color.BLACK);
		}

		if (icon == null) {
			icon = new ImageView(pContext);
			icon.setId(android.R.id.button1);
			icon.setScaleType(ImageView.ScaleType.FIT_XY);
			normalIconRes = android.R.drawable.ic_dialog_info;
			loadingIconRes = android.R.drawable.ic_dialog_info;
			icon.setBackgroundResource(android.R.drawable.ic_dialog_info);
		}

		if (loadingBar == null) {
			loadingBar = new ProgressBar(pContext);
			loadingBar.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.loading_speak_progressbar));
			loadingBar.setVisibility(View.GONE);
		}

		LayoutParams labelParams = new LayoutParams(buttonWidth,
				LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.CENTER_VERTICAL);

		int size = iconSize;
		// Shared with loadingBar below, so the progress bar occupies exactly the icon's box.
		LayoutParams iconParams = new LayoutParams(size, size);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		switch (iconPosition) {
		case 0:// left
			label.setGravity(Gravity.START);
			labelParams.addRule(RelativeLayout.RIGHT_OF,
					android.R.id.button1);
			break;
		case 1:// right
			label.setGravity(Gravity.END);
			iconParams.addRule(RelativeLayout.RIGHT_OF,
					android.R.id.text1);
			break;
		case 2:// center (big)
			label.setGravity(Gravity.CENTER_HORIZONTAL);
			label.setTextSize(10);
			// CENTER_VERTICAL is removed so it does not conflict with placing the label below the
			// icon.
			clearRule(labelParams,RelativeLayout.CENTER_VERTICAL);
			labelParams.addRule(RelativeLayout.BELOW, android.R.id.button1);
			labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			clearRule(iconParams,RelativeLayout.CENTER_VERTICAL);
			iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			break;
		}
		addView(label, labelParams);
		addView(icon, iconParams);
		addView(loadingBar, iconParams);
		// Every rebuild resets to the non-loading state: bar hidden and normal icon shown.
		this.setLoading(false);
		setPadding(padding, padding, padding, padding);

		setClickable(true);
		// Input is taken from the icon, not the whole layout, so taps on the label reach none of
		// these handlers.
		icon.setOnTouchListener(this);
		icon.setOnClickListener(this);
		icon.setOnLongClickListener(this);
	}

	@TargetApi(17)
	private static void removeLayoutRule(RelativeLayout.LayoutParams p, int verb) {
		p.removeRule(verb);
	}

	/**
	 * Before API 17 there is no removeRule, and setting a rule to 0 clears it.
	 */
	private void clearRule(RelativeLayout.LayoutParams layoutParams, int rule) {
		if (Build.VERSION.SDK_INT >= 17) {
			removeLayoutRule(layoutParams, rule);
		} else {
			layoutParams.addRule(rule, 0);
		}
	}

	public void setIconResources(@DrawableRes int normalIconRes,
			@DrawableRes int loadingIconRes) {
		this.normalIconRes = normalIconRes;
		this.loadingIconRes = loadingIconRes;
		icon.setBackgroundResource(normalIconRes);
	}

	/**
	 * All three arguments are dp; they are converted to pixels and the layout is rebuilt if
	 * already initialized.
	 */
	public void setSizes(int pIconSize, int pPadding, int pButtonWidth) {

		iconSize = dpToPx(getContext(), pIconSize);
		padding = dpToPx(getContext(), pPadding);
		int height = dpToPx(getContext(), pIconSize + pPadding * 2);
		buttonWidth = dpToPx(getContext(), pButtonWidth);
		extraSpacing = dpToPx(getContext(), extraSpacing);
		if (initialized) {
			layoutViews(getContext(), null, iconPosition);
			requestLayout();
		}
	}

	/**
	 * Unlike setSizes, the values are used as pixels without conversion.
	 */
	public void updateSize(int pIconSize, int pPadding, int pButtonWidth) {
			iconSize = pIconSize;
			buttonWidth = pButtonWidth;
			if (initialized) {
				layoutViews(getContext(), null, iconPosition);
				requestLayout();
			}
	}

	public void onClick(View pView) {
		// With needLoading set, a click during loading is dropped until setLoading(false).
		if (needLoading) {
			if (loading) {
				return;
			}
		}
		if (isEnabled()) {
			this.setLoading(true);
			icon.setBackgroundResource(loadingIconRes);
			if (clickListener != null) {
				// The listener receives this button rather than the icon view.
				clickListener.onClick(this);
			}
		}
	}

	public boolean onLongClick(View pView) {
		if (needLoading) {
			if (loading) {
				if (!isEnabled()) {
					this.setLoading(false);
				}
			}
		}
		// Returning true consumes the long press.
		return true;
	}

	public boolean onTouch(View pView, MotionEvent pEvent) {
		// When touch is disabled every event is consumed, so the icon's own click and long click
		// handling never sees it.
		if(touchEnabled){
			if (pEvent.getAction() == MotionEvent.ACTION_DOWN){
					pressed = true;
			}
			if (touchListener != null) {
				if (isEnabled() && pressed) {
					if (pEvent.getAction() == MotionEvent.ACTION_UP){
							pressed = false;
					}
					return touchListener.onTouch(this, pEvent);
				} else {
					return false;
				}
			}
			// Returning false without a listener lets the icon go on to its click and long click
			// handling.
			return false;
		}
		return true;
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		// A disabled button shows the loading drawable.
		icon.setBackgroundResource( enable?this.normalIconRes : this.loadingIconRes);
		icon.setEnabled(enable);
	}

	public void setIconPosition(int pIconPosition) {
		layoutViews(getContext(), null, pIconPosition);
	}

	public void setImageResource(@DrawableRes int pResId) {
		setIconResources(pResId, pResId);
	}

	/**
	 * The bar is toggled only when needLoading is set; the icon drawable is swapped either way.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (needLoading) {
			loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		}

		icon.setBackgroundResource(loading? this.loadingIconRes : this.normalIconRes);
	}

	public void setNeedLoading(boolean needLoading) {
		this.needLoading = needLoading;
	}

	/**
	 * Shadows View's setter: the listener is only stored and is called from the icon's onClick,
	 * never by the layout itself.
	 */
	public void setOnClickListener(View.OnClickListener pClickListener) {
		clickListener = pClickListener;
	}

	public void setOnVideoViewMeasureCallback(VideoViewMeasureCallback callback) {
	}

	public static interface VideoViewMeasureCallback {
	}

	public void setOnTouchListener(View.OnTouchListener pTouchListener) {
		touchListener = pTouchListener;
	}

	/**
	 * The resource variant also fixes the label at 13sp; the String variant keeps the current
	 * size.
	 */
	public void setText(@StringRes int pResId) {
		label.setText(getResources().getString(pResId));
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
	}

	public void setText(String pText) {
		label.setText(pText);
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}
}
