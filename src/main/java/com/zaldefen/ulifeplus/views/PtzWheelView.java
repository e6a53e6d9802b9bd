package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 云台方向盘：live view 的云台面板。
 * The screens only set the listener and enable or disable the wheel; the directions themselves
 * reach them through the player's fling (PlayListener.onDevErrorCode).
 */
public class PtzWheelView extends RelativeLayout {

    /**
     * Only stored by this class; the interface has no methods to call.
     */
    private OnPtzEventListener ptzEventListener;

    public PtzWheelView(Context context) {
        super(context);
    }

    public PtzWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPtzEventListener(OnPtzEventListener listener) {
        this.ptzEventListener = listener;
    }

    /**
     * Implemented by the live-view screens; none of them writes a method of it.
     */
    public interface OnPtzEventListener {
    }
}
