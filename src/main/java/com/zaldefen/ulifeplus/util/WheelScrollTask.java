/*
 * Timer task that eases a WheelsView toward a target offset. Each run moves totalScrollY by a
 * tenth of the remaining distance, at least one unit, and posts message 1000. It stops with
 * cancelScroll and message 3000 once one unit or less remains or, when not looping, once the
 * offset reaches the first or last item.
 */
package com.zaldefen.ulifeplus.util;

import com.zaldefen.ulifeplus.views.WheelsView;

import java.util.TimerTask;

/**
 * Scrolling task
 */
public class WheelScrollTask extends TimerTask {

    final WheelsView wheelsView;

    int initialDistance;

    int remainingDistance;

    int step;

    public WheelScrollTask(WheelsView wv, int delY) {
        this.wheelsView = wv;
        this.initialDistance = delY;
        // MAX_VALUE marks not started, so the first run copies initialDistance.
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {

        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = initialDistance;
        }
        // Example: 100 moves 10, leaving 90, then 9, and so on; under 10 the product truncates to
        // 0, so the step becomes plus or minus 1.
        step = (int) (remainingDistance * 0.1f);
        if (step == 0) {
            step = remainingDistance < 0 ? -1 : 1;
        }

        // Checked before the step is applied, so remaining distances of -1, 0 and 1 end the
        // scroll.
        if (Math.abs(remainingDistance) <= 1) {
            this.wheelsView.cancelScroll();
            this.wheelsView.handler.sendEmptyMessage(3000);
        } else {
            wheelsView.totalScrollY += step;
            // without looping, stop once the offset passes the first or last item
            if (!wheelsView.isLoop) {
                float itemHeight = wheelsView.itemHeight;
                // Bounds are the offsets of the first and last items measured from initPosition,
                // e.g. initPosition 2 with height 40 gives a top of -80.
                float top = -wheelsView.initPosition * itemHeight;
                float bottom = (wheelsView.getItemsCount() - 1 - wheelsView.initPosition) * itemHeight;

                if (wheelsView.totalScrollY <= top || wheelsView.totalScrollY >= bottom) {
                    // The step is undone so the offset stays inside the bounds.
                    this.wheelsView.totalScrollY = this.wheelsView.totalScrollY - this.step;
                    this.wheelsView.cancelScroll();
                    this.wheelsView.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheelsView.handler.sendEmptyMessage(1000);
            remainingDistance -= step;
        }
    }
}
