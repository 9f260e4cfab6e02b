/*
 * Formats, splits and compares millisecond timestamps in the default time zone and locale. Every
 * call builds its own SimpleDateFormat or Calendar, so no formatter or calendar is shared between
 * calls. isCurrentYear and isCurrentMonth take a nullable now, resolved through now() to the
 * device clock.
 */
package com.zalsabex.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具，默认时区，月份从1开始
 */
public class DateUtils {

	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static String formatLongToString(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	public static String formatDateToString(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间加上n个月
	 */
	public static Date getAddMonthDate(int months) {
		Calendar c = Calendar.getInstance();
		// Calendar clamps the day: January 31 plus one month gives the last day of February.
		c.add(Calendar.MONTH, months);
		return c.getTime();
	}

	/**
	 * 该月的天数
	 */
	public static int getDaysOfMonth(long time) {
		// For a time in February 2024 this gives 29.
		return calendar(time).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getYearByLong(long time) {
		return calendar(time).get(Calendar.YEAR);
	}

	public static int getMonthByLong(long time) {
		// Calendar months start at 0, so January gives 0 + 1 = 1.
		return calendar(time).get(Calendar.MONTH) + 1;
	}

	public static int getDayByLong(long time) {
		return calendar(time).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 星期几
	 * @param date yyyy-MM-dd
	 * @return 星期一…星期日，日期不对返回""
	 */
	public static String getWeek(String date) {
		try {
			// The parser is lenient by default, so 2024-02-30 rolls over to March 1 rather than
			// failing.
			Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
			// WEEKS from Sunday.
			return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * 是否是今年
	 * @param time
	 * @param now 当前时间，为null时用手机时间
	 */
	public static boolean isCurrentYear(long time, Long now) {
		return getYearByLong(time) == getYearByLong(now(now));
	}

	/**
	 * 是否是本月
	 * @param time
	 * @param now 当前时间，为null时用手机时间
	 */
	public static boolean isCurrentMonth(long time, Long now) {
		long n = now(now);
		// The year is compared too, so the same month of another year gives false.
		return getYearByLong(time) == getYearByLong(n) && getMonthByLong(time) == getMonthByLong(n);
	}

	public static boolean isToday(long time) {
		return isSameDay(calendar(time), Calendar.getInstance());
	}

	public static boolean isTomorrow(long time) {
		Calendar tomorrow = Calendar.getInstance();
		// Adding a day crosses month and year ends, so on December 31 tomorrow is January 1 of the
		// next year.
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		return isSameDay(calendar(time), tomorrow);
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		// DAY_OF_YEAR repeats every year, so the year has to match as well.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private static long now(Long now) {
		return now == null ? System.currentTimeMillis() : now;
	}

	private static Calendar calendar(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c;
	}
}
