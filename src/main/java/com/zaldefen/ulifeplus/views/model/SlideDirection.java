package com.zaldefen.ulifeplus.views.model;

/**
 * 滑动方向
 */
public enum SlideDirection {
    None,
    // 向左
    Left,
    // 向中
    Among,
    // 向右
    Right
}
