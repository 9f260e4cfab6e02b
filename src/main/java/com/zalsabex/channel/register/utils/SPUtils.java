package com.zalsabex.channel.register.utils;

import android.content.Context;

/**
 * channel.register
 * com.zalsabex.channel.register.utils
 * <p/>
 * 功能描述: 保存渠道数据（sp21-sp26），写入 com.zalsabex.base.utils.SPUtils 的同一份配置，
 * RequestHandler 从那里读取 sp22
 */
public class SPUtils {

	/**
	 * 保存数据
	 */
	public static void put(Context context, String key, Object object) {
		com.zalsabex.base.utils.SPUtils.put(context, key, object);
	}
}
