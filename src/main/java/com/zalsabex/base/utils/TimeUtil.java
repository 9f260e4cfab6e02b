package com.zalsabex.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/**
	 * 日期转字符串
	 * @param date
	 * @param style 1:HH:mm 8:MM-dd 9:yyyy-MM-dd 其他:yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String dateToString(Date date, int style) {
		String pattern;
		switch (style) {
		case 1:
			pattern = "HH:mm";
			break;
		case 8:
			pattern = "MM-dd";
			break;
		case 9:
			pattern = "yyyy-MM-dd";
			break;
		default:
			pattern = "yyyy-MM-dd HH:mm:ss";
			break;
		}
		return new SimpleDateFormat(pattern).format(date);
	}
}
