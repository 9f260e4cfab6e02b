/*
 * Paged room list request scoped to one hospital code and one ward level.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 病房列表
 */
public class ReqRoomListBean {

	/**
	 * This field is called hospitalCode here, while the other request beans name the hospital code
	 * institutionCode.
	 */
	private String hospitalCode;// 医院编码
	private String token;
	/**
	 * pageNo, pageSize and wardLevel are ints, so an unset one is sent as 0 rather than left
	 * empty.
	 */
	private int pageNo;
	private int pageSize;
	private int wardLevel;// 病房等级

	public ReqRoomListBean() {
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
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

	public int getWardLevel() {
		return wardLevel;
	}

	public void setWardLevel(int wardLevel) {
		this.wardLevel = wardLevel;
	}
}
