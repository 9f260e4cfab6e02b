package com.zalsabex.mobileh.views.widget.zpulllistview;

import android.os.Build;

/**
 * API工具
 */
public class APIUtil {
	
	/**
	 * 根据SDK版本判断功能是否开启
	 * @param apiNo
	 * @return
	 */
	public static boolean isSupport(int apiNo) {
		// True when the device's API level is at or above apiNo, e.g. 23 against 21.
		return Build.VERSION.SDK_INT>=apiNo;
	}
	
}
