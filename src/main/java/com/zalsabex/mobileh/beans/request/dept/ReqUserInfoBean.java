/*
 * Request for one doctor's detail. It names the doctor by tid and the hospital by code, without a
 * session token.
 */
package com.zalsabex.mobileh.beans.request.dept;

/**
 * 功能描述: 医生详情
 */
public class ReqUserInfoBean {

	private String tid;// 医生tid
	private String institutionCode;// 医院编码

	public ReqUserInfoBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}
}
