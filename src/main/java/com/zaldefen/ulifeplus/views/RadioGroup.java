/*
 * Subclasses the platform RadioGroup unchanged, so layouts can name it under this package with
 * either constructor.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单选按钮组，布局中作为 RadioButton 的容器使用；行为与 android.widget.RadioGroup 相同。
 */
public class RadioGroup extends android.widget.RadioGroup {

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
