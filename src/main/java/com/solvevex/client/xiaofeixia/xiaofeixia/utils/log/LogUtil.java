/*
 * Static logging wrappers that write to Logcat under one shared tag and prefix each message with a
 * dash run. Every method does nothing unless isDebug is true.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.log;

import android.util.Log;

public class LogUtil {
	/**
	 * Public and mutable, so any code can change the tag used for all later logging.
	 */
	public static String TAG = "lyj";
	/**
	 * Defaults to false, so all logging is off until something sets it.
	 */
	public static boolean isDebug;
	public static void v(String msg) {
		if (isDebug) Log.v(TAG, "-----------" + msg);
	}
	public static void v(String msg, Throwable tr) {
		if (isDebug) Log.v(TAG, "-----------" + msg, tr);
	}

	/**
	 * Writes at info level, while the Throwable overload below writes at debug level.
	 */
	public static void d(String msg) {
		if (isDebug) Log.i(TAG, "-----------" + msg);
	}
	public static void d(String msg, Throwable tr) {
		if (isDebug) Log.d(TAG, "-----------" + msg, tr);
	}

	public static void i(String msg) {
		if (isDebug) Log.i(TAG, "-----------" + msg);
	}
	/**
	 * The int is turned into text by string concatenation.
	 */
	public static void i(int msg) {
		if (isDebug) Log.i(TAG, "-----------" + msg);
	}

	public static void i(String msg, Throwable tr) {
		if (isDebug) Log.i(TAG, "-----------" + msg, tr);
	}

	public static void w(String msg) {
		if (isDebug) Log.w(TAG, "-----------" + msg);
	}
	public static void w(String msg, Throwable tr) {
		if (isDebug) Log.w(TAG, "-----------" + msg, tr);
	}

	public static void e(String msg) {
		if (isDebug) Log.e(TAG, "-----------" + msg);
	}
	public static void e(String msg, Throwable tr) {
		if (isDebug) Log.e(TAG, "-----------" + msg, tr);
	}

}
