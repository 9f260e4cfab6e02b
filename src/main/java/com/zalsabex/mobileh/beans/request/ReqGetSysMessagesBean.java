/*
 * Carries one page request for system messages: page number, page size, device id and token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 系统消息列表
 */
public class ReqGetSysMessagesBean {

	/**
	 * The paging fields start at 0, so both need setting.
	 */
	private int pageNo;
	private int pageSize;
	private String deviceId;
	private String token;

	public ReqGetSysMessagesBean() {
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

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
