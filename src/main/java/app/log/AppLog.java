/*
 * Forwards debug and info messages to the Android log under the caller's tag, only when the public
 * enabled switch and the matching level flag are both on.
 */
package app.log;

import android.util.Log;

public class AppLog {
	public static boolean enabled = false;
	private static boolean enabledInfo = true;
	private static boolean enabledDebug = true;

	public static void debug(String TAG, String msg) {
		if (enabled && enabledDebug) {
			Log.d(TAG, msg);
		}
	}

	public static void info(String TAG, String msg) {
		if (enabled && enabledInfo) {
			Log.i(TAG, msg);
		}
	}
}
