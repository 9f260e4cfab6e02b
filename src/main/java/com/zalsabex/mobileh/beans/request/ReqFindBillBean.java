/*
 * Carries a bill query: a token, card number and institution code for the list, plus a bill id
 * when one bill's details are wanted.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 查询账单列表 / 账单详情
 */
public class ReqFindBillBean {

	private String token;
	private String mhBillTid;// 账单tid（查询详情时）
	private String cardNo;// 就诊卡号
	private String institutionCode;// 医院编码

	public ReqFindBillBean() {
	}

	/**
	 * Leaves the bill id, card number and institution code null.
	 */
	public ReqFindBillBean(String token) {
		this.token = token;
	}

	/**
	 * Adds the bill id for a detail query; the card number and institution code stay null.
	 */
	public ReqFindBillBean(String token, String mhBillTid) {
		this.token = token;
		this.mhBillTid = mhBillTid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMhBillTid() {
		return mhBillTid;
	}

	public void setMhBillTid(String mhBillTid) {
		this.mhBillTid = mhBillTid;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}
}
