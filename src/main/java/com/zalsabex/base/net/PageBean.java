/*
 * Holds the current page number and total page count; both stay 0 until set.
 */
package com.zalsabex.base.net;

/**
 * 分页信息，由返回数据的page解析
 */
public class PageBean {

	/** 当前页 */
	private int pageNo;
	/** 总页数 */
	private int totalPage;

	public PageBean() {
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
