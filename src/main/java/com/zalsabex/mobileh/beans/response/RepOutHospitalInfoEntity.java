/*
 * Discharge summary for a patient. Portrait, name, age and gender fill the header, and the summary
 * itself is free text.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 出院小结
 */
public class RepOutHospitalInfoEntity {

	private String portrait;// 头像
	private String displayName;// 姓名
	private String dischargeAbstract;// 出院小结
	/**
	 * age and gender are ints, so a new instance holds 0 for both until they are set.
	 */
	private int age;// 年龄
	private int gender;// 性别

	public RepOutHospitalInfoEntity() {
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDischargeAbstract() {
		return dischargeAbstract;
	}

	public void setDischargeAbstract(String dischargeAbstract) {
		this.dischargeAbstract = dischargeAbstract;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
}
