/*
 * Paged request for the doctors of one department at one hospital, keyed by reserveDeptCode and
 * institutionCode. Unlike most requests here, it carries no token.
 */
package com.zalsabex.mobileh.beans.request.dept;

/**
 * 功能描述: 科室下的医生列表
 */
public class ReqGetDocListBean {

	/**
	 * Both paging ints stay 0 when their setters are not called.
	 */
	private int pageNo;
	private int pageSize;
	private String reserveDeptCode;// 科室编码
	private String institutionCode;// 医院编码

	public ReqGetDocListBean() {
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getReserveDeptCode() {
		return reserveDeptCode;
	}

	public void setReserveDeptCode(String reserveDeptCode) {
		this.reserveDeptCode = reserveDeptCode;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}
}
