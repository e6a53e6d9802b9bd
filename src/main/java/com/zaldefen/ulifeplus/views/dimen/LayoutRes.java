/*
 * Exposes the generated layout id of the time-scale item view as a constant in this package.
 */
package com.zaldefen.ulifeplus.views.dimen;

import com.annke.annkelight1.R;

/**
 * 时光轴视图使用的布局
 */
public final class LayoutRes {

    public static final int layout_time_scale_normal_item_view = R.layout.layout_time_scale_normal_item_view;
}
