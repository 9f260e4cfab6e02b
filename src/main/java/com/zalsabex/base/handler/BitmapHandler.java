/*
 * Lazily builds one shared xUtils BitmapUtils from the first caller's Context and returns that
 * same instance on every later call.
 */
package com.zalsabex.base.handler;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHandler {
	private static BitmapUtils bitmapUtils  = null;
	private BitmapHandler(){}
	public static BitmapUtils getBitmapUtils(Context appContext){
		if(bitmapUtils == null){
			bitmapUtils = new BitmapUtils(appContext);
		}
		return bitmapUtils;
	}
}
