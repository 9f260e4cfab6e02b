/*
 * Serializable match result pairing a department name and code with a rate string, a dept type and
 * three ids.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

public class RepDiseaseMacthedBean implements Serializable {
	private String departmentName;
	private String mhReserveDeptTid;
	/**
	 * Kept as a string; no numeric parsing or range is applied here.
	 */
	private String rate;
	private String tOnLineTriageTid;
	private String tid;
	//1为诊室 2为科室
	private String deptType;
	private String deptCode;

	public String getDeptType() {
		return deptType;
	}

	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	/**
	 * gettOnLineTriageTid/settOnLineTriageTid and getTOnLineTriageTid/setTOnLineTriageTid all work
	 * on the same field, so a value written through either pair is read back by both.
	 */
	public String gettOnLineTriageTid() {
		return tOnLineTriageTid;
	}

	public void settOnLineTriageTid(String tOnLineTriageTid) {
		this.tOnLineTriageTid = tOnLineTriageTid;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getMhReserveDeptTid() {
		return mhReserveDeptTid;
	}

	public void setMhReserveDeptTid(String mhReserveDeptTid) {
		this.mhReserveDeptTid = mhReserveDeptTid;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getTOnLineTriageTid() {
		return tOnLineTriageTid;
	}

	public void setTOnLineTriageTid(String tOnLineTriageTid) {
		this.tOnLineTriageTid = tOnLineTriageTid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Exposes the serialization version constant below; changing that constant makes instances
	 * serialized earlier fail to deserialize.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private static final long serialVersionUID = -9212325589454932636L;
}
