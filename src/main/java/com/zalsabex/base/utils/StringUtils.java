/*
 * Checks strings against formats with full-string regular expressions; the identity-number check
 * adds a strict birth-date parse and a weighted checksum.
 */
package com.zalsabex.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 字符串校验
 */
public class StringUtils {

	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/**
	 * null或""
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 手机号：1开头，第二位3-9，共11位数字
	 */
	public static boolean isMobile(String s) {
		return s != null && s.matches("1[3-9][0-9]{9}");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	}

	/**
	 * 身份证号：18位（出生日期有效，校验码符合ISO 7064 MOD 11-2，末位可为X），或15位数字
	 */
	public static boolean isIDCardNo(String s) {
		if (s == null)
			return false;
		// Fifteen digits pass with no date or checksum check.
		if (s.matches("[0-9]{15}"))
			return true;
		if (!s.matches("[0-9]{17}[0-9Xx]"))
			return false;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			// Characters 6 to 13 hold the birth date; non-lenient parsing rejects dates such as
			// 20230230.
			format.parse(s.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// The remainder indexes the check characters: remainder 0 requires 1, remainder 2 requires
		// X, and a trailing x is upper-cased first.
		return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
	}

	/**
	 * 一位或多位数字
	 */
	public static boolean isPureNumber(String s) {
		return s != null && s.matches("[0-9]+");
	}
}
