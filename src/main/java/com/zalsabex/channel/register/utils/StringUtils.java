package com.zalsabex.channel.register.utils;

/**
 * channel.register
 * com.zalsabex.channel.register.utils
 * <p/>
 * 功能描述: 字符串工具，交给 com.zalsabex.base.utils.StringUtils
 */
public class StringUtils {

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String str) {
		return com.zalsabex.base.utils.StringUtils.isEmpty(str);
	}
}
