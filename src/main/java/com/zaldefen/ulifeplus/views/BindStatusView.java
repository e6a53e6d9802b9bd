/*
 * Shows a label followed by a status icon. The constructor reads the label text from attribute
 * index 0. onFinishInflate creates the text and icon children. setBindStatus restyles them for
 * codes 100, 101 and 102. setBindStatus relies on the children and context set in onFinishInflate,
 * so it can only run after inflation.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.Styleables;

public class BindStatusView extends LinearLayout {

    Context context;
    String text;
    ImageView statusIcon;
    TextView statusText;

    /**
     * These hold resource ids, not colour or image values; they are resolved through getResources
     * each time they are used.
     */
    int iconIdle = R.drawable.addev_connect, iconConnecting = R.drawable.addev_animationview, colorNormal = R.color.txt_nor_color, colorActive = R.color._736d90;

    public BindStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.BindStatusView);
        // text stays null when the attribute is absent, and the label is then shown empty.
        if (typedArray != null) {
            text = typedArray.getString(0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Kept in the field because setBindStatus resolves colours through it later.
        context = getContext();

        statusText = new TextView(context);
        statusText.setText(text);
        statusText.setTextColor(context.getResources().getColor(colorNormal));
        addView(statusText);

        statusIcon = new ImageView(context);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 10 px left margin separates the icon from the label.
        params.leftMargin = 10;
        statusIcon.setLayoutParams(params);
        addView(statusIcon);
    }

    public void setBindStatus(int e) {
        RotateAnimation rotateAnimation;
        // Codes other than 100, 101 and 102 leave the view unchanged.
        switch (e) {
            case 100:

                statusText.setTextColor(context.getResources().getColor(colorNormal));
                statusIcon.clearAnimation();
                // INVISIBLE keeps the icon's space, so the label does not shift between states.
                statusIcon.setVisibility(INVISIBLE);

                break;

            case 101:

                statusText.setTextColor(context.getResources().getColor(colorActive));
                statusIcon.setImageResource(iconConnecting);
                // Spins around the icon's own centre (0.5, 0.5 relative), one full turn per 2000
                // ms, repeating until clearAnimation is called in another state.
                rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setFillAfter(false);
                statusIcon.startAnimation(rotateAnimation);
                statusIcon.setVisibility(VISIBLE);

                break;

            case 102:

                statusText.setTextColor(context.getResources().getColor(colorNormal));
                statusIcon.clearAnimation();
                statusIcon.setImageResource(iconIdle);
                statusIcon.setVisibility(VISIBLE);

                break;

        }
    }
}
