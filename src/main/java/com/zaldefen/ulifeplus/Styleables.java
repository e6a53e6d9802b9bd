/*
 * Re-exports four styleable arrays from the app's generated R class; each field refers to the same
 * array object, not a copy.
 */
package com.zaldefen.ulifeplus;

import com.annke.annkelight1.R;

/**
 * 自定义控件的属性数组，控件按下标读取(下标即 attrs.xml 中的顺序)
 */
public class Styleables {
    public static final int[] BindStatusView = R.styleable.BindStatusView;
    public static final int[] NetCheckStatusView = R.styleable.NetCheckStatusView;
    public static final int[] CommonItemMotionView = R.styleable.CommonItemMotionView;
    public static final int[] GuideView = R.styleable.GuideView;
}
