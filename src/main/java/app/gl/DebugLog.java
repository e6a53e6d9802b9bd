/*
 * Writes error and debug messages to the Android log under one fixed tag while DEBUG holds.
 */
package app.gl;

import android.util.Log;

public class DebugLog {

	private static boolean DEBUG = true;

	public static void error(String TAG, String msg) {
		if (DEBUG)
			Log.e("Utils", TAG + msg);
	}

	public static void debug(String msg) {
		if (DEBUG)
			Log.d("Utils", msg);
	}
}
