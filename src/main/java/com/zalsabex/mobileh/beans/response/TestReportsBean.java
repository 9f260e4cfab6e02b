/*
 * Holds one test report as a table: a header row of strings and a list of rows, each row a list of
 * strings, plus a report date, a display name and a report name.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

public class TestReportsBean {

	private ArrayList<String> tableHead;

	/**
	 * A Long wrapper that stays null until set; unboxing it into a long throws
	 * NullPointerException in that case.
	 */
	private Long reportDate;

	private String displayName;

	private String reportName;

	/**
	 * Each inner list is one row; nothing checks that a row has as many cells as tableHead, so a
	 * three-column head with a two-cell row is stored as is.
	 */
	private ArrayList<ArrayList<String>> tableRows;

	public void setTableHead(ArrayList<String> tableHead) {
		this.tableHead = tableHead;
	}

	public void setReportDate(Long reportDate) {
		this.reportDate = reportDate;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public void setTableRows(ArrayList<ArrayList<String>> tableRows) {
		this.tableRows = tableRows;
	}

	public ArrayList<String> getTableHead() {
		return tableHead;
	}

	public Long getReportDate() {
		return reportDate;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getReportName() {
		return reportName;
	}

	public ArrayList<ArrayList<String>> getTableRows() {
		return tableRows;
	}
	/**
	 * Lists and date print through their own toString, for example tableRows=[[a, b], [c, d]], and
	 * null fields print as null.
	 */
	@Override
	public String toString() {
		return "TestReportsBean{" +
				"tableHead=" + tableHead +
				", reportDate=" + reportDate +
				", displayName='" + displayName + '\'' +
				", reportName='" + reportName + '\'' +
				", tableRows=" + tableRows +
				'}';
	}
}
