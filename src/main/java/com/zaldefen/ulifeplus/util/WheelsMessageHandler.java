/*
 * Runs wheel view actions on the handler's thread according to the message code. Code 1000 redraws
 * the view, 2000 switches it to fling scrolling and 3000 finishes the scroll. Other codes are
 * ignored.
 */
package com.zaldefen.ulifeplus.util;

import android.os.Handler;
import android.os.Message;

import com.zaldefen.ulifeplus.views.WheelsView;

public class WheelsMessageHandler extends Handler {
    final WheelsView wheelsView;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so that
     * thread must have one.
     */
    public WheelsMessageHandler(WheelsView wheelsview) {
        wheelsView = wheelsview;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                wheelsView.invalidate();
                return;
            case 2000:
                wheelsView.setScrollMode(WheelsView.ScrollMode.FLING);
                return;
            case 3000:
                wheelsView.finishScroll();
                return;
            default:
                return;
        }
    }
}
