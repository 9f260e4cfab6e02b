/*
 * Request for refreshing queue status. It starts from the card type, card number and token, and
 * the hospital, department and doctor codes are added later through their setters. The
 * constructors cover an empty bean, a token only, or the card fields plus the token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 刷新排队情况
 */
public class ReqRefreshQueueBean {

	private String cardType;// 就诊卡类型
	private String cardNo;// 就诊卡号
	private String token;
	private String institutionCode;// 医院编码
	private String deptCode;// 科室编码
	private String doctorCode;// 医生编码

	public ReqRefreshQueueBean() {
	}

	/**
	 * Leaves the card, hospital, department and doctor fields null.
	 */
	public ReqRefreshQueueBean(String token) {
		this.token = token;
	}

	/**
	 * Arguments run cardType, cardNo, token; all three are Strings, so passing them in the wrong
	 * order still compiles.
	 */
	public ReqRefreshQueueBean(String cardType, String cardNo, String token) {
		this.cardType = cardType;
		this.cardNo = cardNo;
		this.token = token;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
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
