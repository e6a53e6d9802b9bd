/*
 * Runs at most one shared CountDownTimer, forwarding its ticks and finish to a callback, and
 * cancels the running timer whenever a new countdown starts.
 */
package com.zaldefen.ulifeplus.util;

import android.os.CountDownTimer;

public class CountDownHelper {
    public static CountDownTimer timer;

    public static void start(long time, long interval, final CountDownCallback callback) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
                // Cleared only on a natural finish; a cancelled timer is simply replaced by the
                // next start.
                timer = null;
            }
        };
        timer.start();
    }

    public interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
