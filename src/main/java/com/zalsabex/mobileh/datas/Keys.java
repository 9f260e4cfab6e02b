package com.zalsabex.mobileh.datas;

/**
 * 支付渠道的编码
 */
public class Keys {
	/**
	 * 支付宝
	 */
	public static final String zhifubao = "zhifubao";
	/**
	 * 微信支付
	 */
	public static final String weixinzhifu = "weixinzhifu";
	/**
	 * 银联
	 */
	public static final String yinlian = "yinlian";
	/**
	 * 银联支付的环境："00"正式环境
	 */
	public static final String YIN_LIAN_OFFCIAL = "00";
}
