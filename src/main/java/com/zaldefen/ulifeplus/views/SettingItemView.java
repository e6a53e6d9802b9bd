/*
 * Builds a settings row in code as a horizontal LinearLayout of six children: icon, title, right
 * text, red dot, switch and arrow, most hidden until a setter shows them. The row is its own
 * SwitchButton listener and forwards each change to the single OnCheckedChangeListener it holds,
 * so callers never touch the switch directly.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.suke.widget.SwitchButton;

/**
 * 设置页的一行：左侧图标和名称，右侧文字、提示红点、开关或箭头。
 * The switch is shown once a checked-change listener is set; other rows show the arrow and are
 * handled by their click listener.
 */
public class SettingItemView extends LinearLayout implements SwitchButton.OnCheckedChangeListener {

    // 开关状态改变时通知观察者
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SettingItemView settingItemView, boolean isChecked);
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and while it is null, switch
     * changes are dropped.
     */
    private OnCheckedChangeListener listener;

    private ImageView iconView;
    private TextView titleView;
    private TextView rightTextView;
    private View indicatorView;
    private SwitchButton switchButton;
    private ImageView rightIconView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children must exist before the attributes are read, since the title text goes
        // straight into titleView.
        initViews(context);
        // The title comes from the layout (android:text).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // With no android:text in the layout, or no attributes at all, getText gives null and the
        // title stays empty.
        titleView.setText(a.getText(R.styleable.SettingItemView_android_text));
        a.recycle();
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(16), 0, dp(16), 0);
        // Clickable, so the whole row takes touches and click listeners, not just the switch.
        setClickable(true);

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(12);
        iconView.setVisibility(GONE);
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        // Zero width with weight 1 makes the title take whatever width the other children leave,
        // so a long title is cut on one line.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightTextView.setTextColor(Color.GRAY);
        rightTextView.setSingleLine(true);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 红点提示
        indicatorView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        // The dot is an 8 dp red oval drawn as the background of a plain View.
        indicatorView.setBackground(dot);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8));
        dotParams.leftMargin = dp(6);
        indicatorView.setVisibility(GONE);
        addView(indicatorView, dotParams);

        switchButton = new SwitchButton(context);
        LayoutParams switchParams = new LayoutParams(dp(48), dp(28));
        switchParams.leftMargin = dp(8);
        switchButton.setVisibility(GONE);
        // The switch reports to this row, which turns the callback into its own listener type.
        switchButton.setOnCheckedChangeListener(this);
        addView(switchButton, switchParams);

        rightIconView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(rightIconView, arrowParams);
    }

    /**
     * Converts dp to pixels and truncates: at density 2.0, dp(48) is 96 px; at 1.5, dp(28) is 42.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Turns the row into a switch row: the switch is shown and the arrow hidden.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        switchButton.setVisibility(VISIBLE);
        rightIconView.setVisibility(GONE);
    }

    /**
     * Like a CompoundButton, the listener hears only a change of state, and at once: the switch is
     * set without its animation, whose end would tell the listener again later.
     */
    public void setChecked(boolean checked) {
        // The state is read before and after setChecked, so a call with the value the switch
        // already has does not notify.
        boolean wasChecked = switchButton.isChecked();
        switchButton.setEnableEffect(false);
        switchButton.setChecked(checked);
        // The effect is turned back on right away, so user taps still animate.
        switchButton.setEnableEffect(true);
        if (wasChecked != switchButton.isChecked() && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (listener != null) {
            // Forwards with this row as the source, not the inner SwitchButton.
            listener.onCheckedChanged(this, isChecked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The switch is a separate child with its own touch handling, so disabling only the row
        // would leave it togglable.
        switchButton.setEnabled(enabled);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setIconResource(@DrawableRes int resId) {
        iconView.setImageResource(resId);
        // Resource 0 means no icon; it hides the view, which also drops its 12 dp margin from the
        // layout.
        iconView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setIndicatorVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; INVISIBLE keeps the dot's space, while GONE gives
        // it back to the title.
        indicatorView.setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightIconView.setVisibility(visibility);
    }
}
