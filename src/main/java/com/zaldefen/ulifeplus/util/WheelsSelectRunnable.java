/*
 * Reports the wheel's current item to its listener when run. The item is read at run time, not
 * when the runnable is created.
 */
package com.zaldefen.ulifeplus.util;

import com.zaldefen.ulifeplus.views.WheelsView;

public class WheelsSelectRunnable implements Runnable {
    final WheelsView wheelsView;

    public WheelsSelectRunnable(WheelsView wheelsview) {
        wheelsView = wheelsview;
    }

    @Override
    public final void run() {
        wheelsView.listener.onCode(wheelsView.getCurrentItem());
    }
}
