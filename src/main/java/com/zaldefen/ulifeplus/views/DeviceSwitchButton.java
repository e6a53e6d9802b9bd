/*
 * Subclasses the library SwitchButton without new behaviour, offering the code constructor and the
 * one that layout inflation calls.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;

import com.suke.widget.SwitchButton;

/**
 * The camera on/off switch of the player overlay.
 */
public class DeviceSwitchButton extends SwitchButton {

    public DeviceSwitchButton(Context context) {
        super(context);
    }

    public DeviceSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
