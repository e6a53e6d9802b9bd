/*
 * A single-line TextView that scrolls its text without end. Each constructor applies the same
 * marquee setup, and isFocused always reports true. TextView runs a marquee only for a focused or
 * selected view, so the text scrolls without the view holding real focus.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        setupMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupMarquee();
    }

    private void setupMarquee()
    {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus unconditionally keeps the marquee running even when another view has
        // focus.
        return true;
    }

    public void setScrollText(CharSequence text) {
        super.setText(text);
    }
}
