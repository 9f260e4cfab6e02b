/*
 * Holds one visit guide record: a status hint, department and doctor details, visit type, rating
 * flag, visit time, card details and an ordered list of guide steps. The fields are plain values
 * read and written through getters and setters with no checks. Numeric fields start at 0 and the
 * rest at null.
 */
package com.zalsabex.mobileh.beans;

import java.util.ArrayList;

/**
 * 就诊指引
 */
public class GuideBean {

	private String hint;// 提示（就诊状态）
	private String deptName;// 科室名称
	/**
	 * 0 until set, which matches none of the listed types.
	 */
	private int visitsType;// 就诊类型 1初诊 2复诊 3随访
	private String doctorName;// 医生姓名
	/**
	 * A string, so compare it with equals against "1" rather than with ==.
	 */
	private String evaluateStatus;// 评价状态 "1"已评价
	private String portrait;// 医生头像
	/**
	 * Kept as a long because millisecond times overflow an int: a value around 1.5e12 is far above
	 * 2147483647.
	 */
	private long cureDate;// 就诊时间（毫秒）
	/**
	 * Null until set; the getter returns the stored list itself, so edits made through it change
	 * this bean.
	 */
	private ArrayList<GuideItemBean> visitList;// 指引步骤
	private String cureNo;// 就诊号
	private String cardNo;// 就诊卡号
	private String cardType;// 就诊卡类型
	private String deptCode;// 科室编码
	private String doctorCode;// 医生编码

	public GuideBean() {
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public int getVisitsType() {
		return visitsType;
	}

	public void setVisitsType(int visitsType) {
		this.visitsType = visitsType;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getEvaluateStatus() {
		return evaluateStatus;
	}

	public void setEvaluateStatus(String evaluateStatus) {
		this.evaluateStatus = evaluateStatus;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public long getCureDate() {
		return cureDate;
	}

	public void setCureDate(long cureDate) {
		this.cureDate = cureDate;
	}

	public ArrayList<GuideItemBean> getVisitList() {
		return visitList;
	}

	public void setVisitList(ArrayList<GuideItemBean> visitList) {
		this.visitList = visitList;
	}

	public String getCureNo() {
		return cureNo;
	}

	public void setCureNo(String cureNo) {
		this.cureNo = cureNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}
}
