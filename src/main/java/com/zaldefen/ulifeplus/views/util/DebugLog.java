/*
 * Writes info logs through Android Log only once the package-private flag, false by default, is
 * set.
 */
package com.zaldefen.ulifeplus.views.util;

import android.util.Log;

public class DebugLog {

    static boolean enabled;

    public static void log(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.i(tag, msg);
    }
}
