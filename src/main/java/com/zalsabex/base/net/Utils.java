/*
 * Hashes UTF-8 text into lowercase hex; createSign fixes the algorithm to MD5 and hands off to
 * hexDigest.
 */
package com.zalsabex.base.net;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

	/**
	 * 签名：UTF-8字节的MD5，小写十六进制
	 * @param s
	 * @return
	 */
	public static String createSign(String s) {
		return hexDigest("MD5", s);
	}

	/**
	 * UTF-8字节按 algorithm 取摘要，小写十六进制
	 */
	public static String hexDigest(String algorithm, String s) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] digest = md.digest(s.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes each byte unsigned and %02x pads to two digits: byte -1
				// becomes ff, byte 10 becomes 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// An unknown algorithm name surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
