/*
 * One bookable day, with its status, outpatient hours and the time slots for that day. It is
 * Serializable, and its TimeBean elements are Serializable too, so the whole day can be serialized
 * together with its slots.
 */
package com.zalsabex.mobileh.beans.response.book;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可预约的一天
 */
public class BookTimeBean implements Serializable {

	private static final long serialVersionUID = 2191575365069103949L;

	private String bookDate;// 日期 yyyy-MM-dd
	/**
	 * An int, so it is 0 on a new instance, which is none of the listed status codes.
	 */
	private int status;// 1可预约 2停诊 3已满
	private String outpatientTime;// 门诊时间
	/**
	 * Declared as ArrayList rather than List, so the field's own type is Serializable. It is null
	 * until set.
	 */
	private ArrayList<TimeBean> appResourceList;// 当天可预约的时间段

	public BookTimeBean() {
	}

	public String getBookDate() {
		return bookDate;
	}

	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOutpatientTime() {
		return outpatientTime;
	}

	public void setOutpatientTime(String outpatientTime) {
		this.outpatientTime = outpatientTime;
	}

	public ArrayList<TimeBean> getAppResourceList() {
		return appResourceList;
	}

	public void setAppResourceList(ArrayList<TimeBean> appResourceList) {
		this.appResourceList = appResourceList;
	}
}
