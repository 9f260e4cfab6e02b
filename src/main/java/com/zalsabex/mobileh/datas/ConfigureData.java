package com.zalsabex.mobileh.datas;

/**
 * 运行时的配置数据
 */
public class ConfigureData {
	/**
	 * 是否已登录
	 */
	public static boolean isLogin = false;
}
