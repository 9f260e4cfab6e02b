/*
 * One department in a search result. tid and deptCode identify it, and deptLog and deptName are
 * used for display.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 搜索到的科室
 */
public class RepDeptBean {

	private String tid;
	private String deptCode;// 科室编码
	/**
	 * Kept as a plain String whose form is not checked here.
	 */
	private String deptLog;// 科室图标
	private String deptName;// 科室名称

	public RepDeptBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptLog() {
		return deptLog;
	}

	public void setDeptLog(String deptLog) {
		this.deptLog = deptLog;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
