/*
 * Answers questions about installed packages, and registers broadcast receivers with a flag that
 * depends on the platform level.
 */
package com.zalsabex.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtils {

	/**
	 * 是否安装了该应用（能否启动）
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean checkPackage(Context context, String packageName) {
		// An installed package with no launcher activity also yields null, so such an app counts
		// as absent.
		return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
	}

	/**
	 * 当前应用的版本名称，失败返回""
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		try {
			// versionName itself can be null when the manifest sets none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 注册只收本应用广播的接收器（13起其他应用发来的收不到）
	 */
	public static void registerOwnReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// RECEIVER_NOT_EXPORTED exists from level 33; older levels register without any export
		// flag.
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}
}
