/*
 * Hashes a password with SHA-1 into 40 lowercase hex characters via Utils.hexDigest.
 */
package com.zalsabex.base.utils;

import com.zalsabex.base.net.Utils;

public class QEncodeUtil {

	/**
	 * 渠道注册的密码签名：UTF-8字节的SHA-1，小写十六进制（与base.net.Utils.createSign不同）
	 * @param pwd
	 * @return
	 */
	public static String createSign(String pwd) {
		return Utils.hexDigest("SHA-1", pwd);
	}
}
