/*
 * Describes one report entry: its number, type, cure number, month, date, display and report
 * names, hospital code and tid, read and written through plain accessors. RepReportListBean uses
 * this class as the element type of its reports list.
 */
package com.zalsabex.mobileh.beans.response;

public class RepReportBean {
	private String reportNo;
	private int reportType;
	private String cureNo;
	/**
	 * Both month and reportDate are primitive longs that default to 0; this class does not fix
	 * their unit or epoch.
	 */
	private long month;
	private long reportDate;
	private String displayName;
	private String reportName;
	private String hospitalCode;

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void setCureNo(String cureNo) {
		this.cureNo = cureNo;
	}

	public void setMonth(long month) {
		this.month = month;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	/**
	 * Works even though tid is declared at the end of the class, because Java lets methods use
	 * fields declared later in the source.
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setReportDate(long reportDate) {
		this.reportDate = reportDate;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public int getReportType() {
		return reportType;
	}

	public String getCureNo() {
		return cureNo;
	}

	public long getMonth() {
		return month;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public String getTid() {
		return tid;
	}

	public long getReportDate() {
		return reportDate;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getReportName() {
		return reportName;
	}

	/**
	 * Read by getTid and written by setTid; its place after the methods has no effect on
	 * behaviour.
	 */
	private String tid;

}
