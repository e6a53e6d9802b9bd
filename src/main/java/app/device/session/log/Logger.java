/*
 * Static Logcat wrappers that do nothing while the shared enabled flag is false. The short names
 * are aliases: log, d and print go through debug, i goes through info, and e goes through error,
 * so the one flag governs every call.
 */
package app.device.session.log;

import android.util.Log;

/**
 * 写入到Logcat的日志，区分开发调试模式和上线模式
 */
public class Logger {
	/** 是否需要打印log */
	public static boolean enabled = true;

	/**
	 * 打印DEBUG 级别的日志
	 */
	public static void debug(String tag, String msg) {
		if (!enabled) {
			return;
		}
		Log.d(tag, msg);
	}

	/**
	 * 打印ERROR 级别的日志
	 */
	public static void error(String tag, String msg) {
		if (!enabled) {
			return;
		}
		Log.e(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void print(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (!enabled) {
			return;
		}
		Log.i(tag, msg);
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}
}
