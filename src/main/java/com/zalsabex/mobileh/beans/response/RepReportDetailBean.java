/*
 * Groups the detail of a report into two lists, check reports and test reports. Each list is held
 * by the reference passed to its setter, so later changes to a caller's list show through the
 * getter.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

public class RepReportDetailBean {
	private ArrayList<CheckReportsBean> checkReports;
	private ArrayList<TestReportsBean> testReports;

	public void setCheckReports(ArrayList<CheckReportsBean> checkReports) {
		this.checkReports = checkReports;
	}

	public void setTestReports(ArrayList<TestReportsBean> testReports) {
		this.testReports = testReports;
	}

	public ArrayList<CheckReportsBean> getCheckReports() {
		return checkReports;
	}

	public ArrayList<TestReportsBean> getTestReports() {
		return testReports;
	}

	/**
	 * Relies on ArrayList.toString, which prints each element through its own toString, so
	 * testReports expands into TestReportsBean{...} entries; a list that was never set prints as
	 * null.
	 */
	@Override
	public String toString() {
		return "RepReportDetailBean{" +
				"checkReports=" + checkReports +
				", testReports=" + testReports +
				'}';
	}
}
