package com.zalsabex.base.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class QEncodeUtil {

	/**
	 * 渠道注册的密码签名：UTF-8字节的SHA-1，小写十六进制（与base.net.Utils.createSign不同）
	 * @param pwd
	 * @return
	 */
	public static String createSign(String pwd) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digest = md.digest(pwd.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
