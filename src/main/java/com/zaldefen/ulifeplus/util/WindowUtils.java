/*
 * Window helpers that switch an activity's fullscreen and no-limits layout flags, guess whether
 * the device has on-screen navigation from missing hardware keys, and read the navigation bar
 * height from platform resources.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class WindowUtils {
    /**
     * 设置全屏
     */
    public static void setFullScreen(boolean isFull, Activity activity) {
        if (isFull) {
            //设置全屏
            WindowManager.LayoutParams lps = activity.getWindow().getAttributes();
            // The flag is set on the attributes, and setAttributes makes the window apply it.
            lps.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lps);

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps the other flags.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 是否有导航栏
     */
    public static boolean hasOnScreenNavigation(Context context) {
        boolean hasMenu = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKeys = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // True only with neither a permanent menu key nor a back key; a device with a hardware
        // back key but no menu key gives false.
        return !hasMenu && !hasBackKeys;
    }

    /**
     * 获取底部NavigationBar的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such resource, which leads to the 0
        // result.
        int showId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId != 0 && context.getResources().getBoolean(showId)) {
            int key = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(key);
        }
        // 0 when the platform does not report showing a navigation bar.
        return result;
    }
}
