/*
 * A patient currently in hospital: portrait and name for the header, age and gender as ints, and
 * the diagnosis and doctor's advice as free text.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 住院中的信息
 */
public class RepHospitalizedDetailEntity {

	private String portrait;// 头像
	private int age;// 年龄
	private String diagnose;// 诊断
	private String doctorAdvice;// 医嘱
	private String displayName;// 姓名
	/**
	 * Gender is an int with no code list in this class. RepLoginBean lists 0, 1 and 2 for its own
	 * gender field.
	 */
	private int gender;// 性别

	public RepHospitalizedDetailEntity() {
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getDiagnose() {
		return diagnose;
	}

	public void setDiagnose(String diagnose) {
		this.diagnose = diagnose;
	}

	public String getDoctorAdvice() {
		return doctorAdvice;
	}

	public void setDoctorAdvice(String doctorAdvice) {
		this.doctorAdvice = doctorAdvice;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
}
