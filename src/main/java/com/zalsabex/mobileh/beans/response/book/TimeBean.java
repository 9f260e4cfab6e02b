/*
 * One bookable time slot with its date, start and end times, weekday and a screen selection flag.
 * getStartAndend turns the start and end times into a single display range.
 */
package com.zalsabex.mobileh.beans.response.book;

import com.zalsabex.base.utils.TimeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 可预约的时间段
 */
public class TimeBean implements Serializable {

	private static final long serialVersionUID = -4295500321478930739L;

	/**
	 * bookDate and isPressed are public and also have accessors, so code can change them through
	 * either path.
	 */
	public String bookDate;// 日期 yyyy-MM-dd
	public boolean isPressed;// 是否选中（界面使用）
	private String startTime;// 开始时间 yyyy-MM-dd HH:mm:ss
	private String endTime;// 结束时间 yyyy-MM-dd HH:mm:ss
	private String week;// 星期

	public TimeBean() {
	}

	public String getBookDate() {
		return bookDate;
	}

	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}

	public boolean isPressed() {
		return isPressed;
	}

	public void setPressed(boolean pressed) {
		this.isPressed = pressed;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	/**
	 * 就诊时间段，如 08:00~09:00（由开始、结束时间得出，时间格式不对时返回空串）
	 */
	public String getStartAndend() {
		// A new SimpleDateFormat is built on each call because its instances keep mutable parse
		// state. If either time is null or does not match the full date-time pattern, the call
		// throws and the catch returns an empty string. For example, a startTime holding only
		// 08:00 gives "".
		try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return TimeUtil.dateToString(fmt.parse(startTime), 1) + "~"
					+ TimeUtil.dateToString(fmt.parse(endTime), 1);
		} catch (Exception e) {
			return "";
		}
	}
}
