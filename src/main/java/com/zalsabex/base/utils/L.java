/*
 * Writes log lines under a fixed tag or a given one; String.valueOf turns a null message into the
 * text null, which Log would otherwise reject.
 */
package com.zalsabex.base.utils;

import android.util.Log;

/**
 * 日志，消息可以为null
 */
public class L {

	private static final String TAG = "mobileh";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
