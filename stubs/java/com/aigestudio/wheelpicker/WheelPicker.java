// Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served by any Maven registry): the
// WheelView stand-in's vertical picker (seven rows, stepped by dragging) under this library's
// names; the listener hears the user's picks only.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class WheelPicker extends WheelView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private OnItemSelectedListener listener;
    private boolean moving;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWheelSize(7);
        setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (!moving && listener != null) {
                    listener.onItemSelected(WheelPicker.this, o, position);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        setLoop(cyclic);
    }

    public void setData(List data) {
        setWheelData(data);
    }

    /** Moves the wheel to a position, clamped into the data (so -1 selects the first item). */
    public void setSelectedItemPosition(int position) {
        moving = true;
        setSelection(Math.max(0, Math.min(position, count() - 1)));
        moving = false;
    }
}
