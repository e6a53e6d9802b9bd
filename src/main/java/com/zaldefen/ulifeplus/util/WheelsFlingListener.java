/*
 * Forwards fling gestures from a GestureDetector to the wheel view and reports every fling as
 * consumed.
 */
package com.zaldefen.ulifeplus.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zaldefen.ulifeplus.views.WheelsView;

public class WheelsFlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelsView wheelsView;

    public WheelsFlingListener(WheelsView wheelsview) {
        wheelsView = wheelsview;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        wheelsView.fling(f1);
        return true;
    }
}
