/*
 * Decrypts AES data in ECB mode with PKCS5 padding, and decodes Base64 text through Android's
 * Base64.
 */
package com.zalsabex.base.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 返回数据解密：AES/ECB/PKCS5Padding，解密结果为Base64文本
 */
public class AesUtil {

	/**
	 * AES解密
	 * @param data 密文
	 * @param key 密钥（空密钥抛IllegalArgumentException）
	 * @return 明文
	 */
	public static byte[] aesDecrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key must be 16, 24 or 32 bytes long; other lengths fail here with
		// InvalidKeyException.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		// A wrong key or damaged data typically fails here with a padding or block-size exception.
		return cipher.doFinal(data);
	}

	/**
	 * Base64解码，内容不合法时抛IllegalArgumentException
	 */
	public static byte[] base64Decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
