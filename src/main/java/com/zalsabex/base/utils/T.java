/*
 * Shows toasts from any thread: on the main thread the toast shows at once, otherwise the same
 * work is posted to a main-looper Handler.
 */
package com.zalsabex.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast，任何线程都可以调用
 */
public class T {

	private static Handler mHandler = new Handler(Looper.getMainLooper());

	public static void showShort(Context context, CharSequence message) {
		show(context, message, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, int resId) {
		// The text is resolved on the calling thread, before any posting.
		show(context, context.getText(resId), Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, CharSequence message) {
		show(context, message, Toast.LENGTH_LONG);
	}

	private static void show(final Context context, final CharSequence message, final int duration) {
		// Comparing loopers identifies the main thread; a posted toast appears only after the
		// caller returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, message, duration).show();
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, message, duration).show();
				}
			});
		}
	}
}
