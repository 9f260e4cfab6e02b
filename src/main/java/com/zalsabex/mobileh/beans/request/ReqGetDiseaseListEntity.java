/*
 * Carries one page request for the article list: page number, page size and token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 疾病知识文章列表
 */
public class ReqGetDiseaseListEntity {

	/**
	 * Both paging fields stay at 0 until set.
	 */
	private int pageNo;
	private int pageSize;
	private String token;

	public ReqGetDiseaseListEntity() {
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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
