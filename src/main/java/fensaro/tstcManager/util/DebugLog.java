/*
 * Wraps android.util.Log so that debug, verbose, warn, info and error print only while the shared
 * DEBUG flag is on; setLogOption switches it for every caller.
 */
package fensaro.tstcManager.util;

import android.util.Log;

public class DebugLog {

	/**
	 * On by default.
	 */
	private static boolean DEBUG = true;

	public static void setLogOption(boolean isPrintLog) {
		DEBUG = isPrintLog;
	}

	private DebugLog() {
	}

	public static void debug(String tag, String desc) {

		if (DEBUG) {
			Log.d(tag, desc);
		}
	}

	public static void verbose(String tag, String desc) {
		if (DEBUG) {
			Log.v(tag, desc);
		}

	}

	public static void warn(String tag, String desc) {
		if (DEBUG) {
			Log.w(tag, desc);
		}
	}

	public static void info(String tag, String desc) {
		if (DEBUG) {
			Log.i(tag, desc);
		}
	}

	public static void error(String tag, String desc) {
		if (DEBUG) {
			Log.e(tag, desc);
		}
	}
}
