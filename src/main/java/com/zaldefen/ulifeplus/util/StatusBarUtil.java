/*
 * Sets the window's status bar color on API 21 (Lollipop) and later; older devices are left
 * unchanged.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.os.Build;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
