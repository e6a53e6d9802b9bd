/*
 * Exposes the generated styleable array for the time-scale list and the indexes of its center
 * line's color, height and width attributes. The indexes only apply to a TypedArray obtained with
 * this array.
 */
package com.zaldefen.ulifeplus.views.dimen;

import com.annke.annkelight1.R;

/**
 * 时光轴视图的自定义属性，按下标读取
 */
public final class StyleableAttrs {

    public static final int[] TimeScaleRecyclerView = R.styleable.TimeScaleRecyclerView;

    public static final int TimeScaleRecyclerView_center_line_color = R.styleable.TimeScaleRecyclerView_center_line_color;

    public static final int TimeScaleRecyclerView_center_line_height = R.styleable.TimeScaleRecyclerView_center_line_height;

    public static final int TimeScaleRecyclerView_center_line_width = R.styleable.TimeScaleRecyclerView_center_line_width;
}
