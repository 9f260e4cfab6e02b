/*
 * Pairs report summary fields with a reports list of RepReportBean entries. The summary fields
 * mirror those of RepReportBean, but carry institutionCode instead of hospitalCode and have no
 * tid. Nothing here copies values between the summary and the list entries, so each side must be
 * filled on its own.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

public class RepReportListBean {
	private String reportNo;
	private int reportType;
	private String cureNo;
	private long month;
	private long reportDate;
	private String displayName;
	private String reportName;
	private String institutionCode;
	/**
	 * Null until setReports is called; callers iterating over getReports() must check for null
	 * first.
	 */
	private ArrayList<RepReportBean> reports;

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}

	/**
	 * Stores the caller's list without copying it, so items added to that list later are visible
	 * through getReports.
	 */
	public void setReports(ArrayList<RepReportBean> reports) {
		this.reports = reports;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void setCureNo(String cureNo) {
		this.cureNo = cureNo;
	}

	/**
	 * The primitive month and reportDate default to 0 when unset, which reads the same as an
	 * explicit 0.
	 */
	public void setMonth(long month) {
		this.month = month;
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

	public ArrayList<RepReportBean> getReports() {
		return reports;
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

	public long getReportDate() {
		return reportDate;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getReportName() {
		return reportName;
	}
}
