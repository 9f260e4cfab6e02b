package com.zalsabex.channel.register.data;

/**
 * channel.register
 * com.zalsabex.channel.register.data
 * <p/>
 * 功能描述: 渠道公共密钥，getKey 成功后由调用方赋值
 */
public class Constants {
	/** 公众密钥 */
	public static String commonSecretKey;
	/** 公众密钥（签名），RequestHandler 签名时拼在参数串末尾 */
	public static String commonSignKey;
}
