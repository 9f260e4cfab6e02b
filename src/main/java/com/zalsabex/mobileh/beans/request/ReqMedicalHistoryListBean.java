/*
 * Paged request for the record list, which is also reused for search by filling the time range and
 * the search text. Any field left unset stays null, or 0 for the int fields.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 病历列表 / 病历搜索
 */
public class ReqMedicalHistoryListBean {

	private String token;
	/**
	 * pageNo and pageSize are primitives, so a request built without calling their setters carries
	 * 0 for both.
	 */
	private int pageNo;
	private int pageSize;
	private String institutionCode;// 医院编码
	/**
	 * The start and end times are plain strings, and no format or ordering check is made on them
	 * here.
	 */
	private String startSearchTime;// 开始时间
	private String endSearchTime;// 结束时间
	private String searchConetent;// 搜索内容

	public ReqMedicalHistoryListBean() {
	}

	/**
	 * Sets only the token, so paging, hospital and search fields keep their defaults of 0 and
	 * null.
	 */
	public ReqMedicalHistoryListBean(String token) {
		this.token = token;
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

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}

	public String getStartSearchTime() {
		return startSearchTime;
	}

	public void setStartSearchTime(String startSearchTime) {
		this.startSearchTime = startSearchTime;
	}

	public String getEndSearchTime() {
		return endSearchTime;
	}

	public void setEndSearchTime(String endSearchTime) {
		this.endSearchTime = endSearchTime;
	}

	public String getSearchConetent() {
		return searchConetent;
	}

	public void setSearchConetent(String searchConetent) {
		this.searchConetent = searchConetent;
	}
}
