/*
 * Request body for the medical card calls. Adding uses cardNo, while delete and set-default use
 * tid, so whichever field a call does not set stays null.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 就诊卡列表、添加、删除、设为默认
 */
public class ReqMedicalCardBean {

	private String cardNo;// 就诊卡号（添加时）
	private String tid;// 就诊卡tid（删除、设为默认时）
	private String token;

	public ReqMedicalCardBean() {
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
