package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * One-line tip over the video; it can hide itself a few seconds after it is shown.
 */
public class TipView extends TextView {
    private static final long DISMISS_DELAY = 3000;

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.INVISIBLE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setSingleLine(true);
    }

    /**
     * An empty tip only clears the text.
     */
    public void show(String tip, boolean dismissLater) {
        // Drops any pending hide, so a new tip gets its full three seconds.
        removeCallbacks(dismissTask);
        // show never makes the view visible. After an automatic hide, the caller must show the
        // view again.
        setText(tip);
        if (dismissLater && !TextUtils.isEmpty(tip)) {
            postDelayed(dismissTask, DISMISS_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A hide still queued when the view detaches would otherwise run later on the detached
        // view.
        removeCallbacks(dismissTask);
        super.onDetachedFromWindow();
    }
}
