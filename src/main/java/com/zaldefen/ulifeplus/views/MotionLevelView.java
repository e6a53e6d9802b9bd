/*
 * Wraps a 0–100 SeekBar and snaps the user's choice to three levels: 0, 50 and 100. The seek bar
 * comes from a layout inflated in onFinishInflate, so seekBar is null until then and setLevel
 * fails if called earlier. When a drag ends, the progress is rounded to a level and the listener
 * hears only of real changes.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.annke.annkelight1.R;

public class MotionLevelView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private int level = 0;
    public SeekBar seekBar;

    private MotionLevelChangedListener levelListener;

    public MotionLevelView(Context context) {
        super(context);
    }

    public MotionLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout is added as a child before sb_sen is looked up, so findViewById can
        // reach it.
        this.addView(inflate(getContext(), R.layout.layout_motion_view, null));
        seekBar = (SeekBar) findViewById(R.id.sb_sen);
        seekBar.setMax(100);
        seekBar.setProgress(level);
        seekBar.setOnSeekBarChangeListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int newLevel = seekBar.getProgress();

        int old = level;
        // Bands: 0–24 gives 0, 25–74 gives 50, 75–100 gives 100; e.g. progress 60 becomes 50.
        if (newLevel < 25) {
            // setLevel runs before the unchanged check so the thumb still snaps, e.g. dragging
            // from 50 to 60 snaps back to 50 with no callback.
            setLevel(0);
            if (old == 0)
                return;
            if (levelListener != null)
                levelListener.onLevelChanged(this, 0);
        }
        else if (newLevel >= 25 && newLevel < 75) {
            setLevel(50);
            if (old == 50)
                return;
            if (levelListener != null)
                levelListener.onLevelChanged(this, 50);
        }
        else if (newLevel >= 75) {
            setLevel(100);
            if (old == 100)
                return;
            if (levelListener != null)
                levelListener.onLevelChanged(this, 100);
        }
    }


    public void setLevel(int level) {
        this.level = level;
        // The listener is detached so this programmatic move raises no change callback on this
        // view.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(level);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public int getLevel() {
        return level;
    }

    public static interface MotionLevelChangedListener {
        void onLevelChanged(View v, int level);
    }

    public void setOnMotionLevelChangedListener (MotionLevelChangedListener listener) {
        this.levelListener = listener;
    }
}
