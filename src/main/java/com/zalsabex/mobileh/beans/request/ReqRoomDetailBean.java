/*
 * Carries only a room tid and the session token. No other selection data is sent with it.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 病房详情 / 确认选择病房
 */
public class ReqRoomDetailBean {

	private String token;
	private String tid;// 病房tid

	public ReqRoomDetailBean() {
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
