/*
 * Stores one entry's admission and diagnosis dates, department, ward, numbers, age, gender and two
 * DocBean references as a plain bean. It has one getter and setter per field and no other logic.
 * Dates, age and gender are primitives, so a field that was never set reads as 0 rather than null,
 * and a 0 that was set on purpose cannot be told apart from a missing value.
 */
package com.zalsabex.mobileh.beans.response;

import com.zalsabex.mobileh.beans.DocBean;

public class RepEntryAreaBean {
	private long hospitalizedDate;// 入院时间
	private String deptName;
	/**
	 * Held by reference: getWardInfo returns this same RepRoomBean object, so changes made through
	 * that object also show here.
	 */
	private RepRoomBean wardInfo;
	private String hospitalizedNo;
	private DocBean primary;// 主管医生
	private long diagnoseDate;
	private int age;// 年龄
	private int gender;// 性别
	private String ad;

	private String displayName;// 姓名
	private String portrait;// 头像
	private DocBean resident;// 住院医生

	/**
	 * The no-argument constructor leaves every field at its default: null for the objects and 0
	 * for the numbers.
	 */
	public RepEntryAreaBean() {
		super();
	}

	public void setHospitalizedDate(long hospitalizedDate) {
		this.hospitalizedDate = hospitalizedDate;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setWardInfo(RepRoomBean wardInfo) {
		this.wardInfo = wardInfo;
	}

	public void setHospitalizedNo(String hospitalizedNo) {
		this.hospitalizedNo = hospitalizedNo;
	}

	public void setPrimary(DocBean primary) {
		this.primary = primary;
	}

	public void setDiagnoseDate(long diagnoseDate) {
		this.diagnoseDate = diagnoseDate;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setResident(DocBean resident) {
		this.resident = resident;
	}

	public long getHospitalizedDate() {
		return hospitalizedDate;
	}

	public String getDeptName() {
		return deptName;
	}

	public RepRoomBean getWardInfo() {
		return wardInfo;
	}

	public String getHospitalizedNo() {
		return hospitalizedNo;
	}

	public DocBean getPrimary() {
		return primary;
	}

	public long getDiagnoseDate() {
		return diagnoseDate;
	}

	public int getAge() {
		return age;
	}

	public int getGender() {
		return gender;
	}

	public String getAd() {
		return ad;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getPortrait() {
		return portrait;
	}

	public DocBean getResident() {
		return resident;
	}

}
