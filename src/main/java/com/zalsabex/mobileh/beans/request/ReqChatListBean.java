/*
 * Carries a request for chat history older than a given time, identified by device, id and token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 查询客服聊天记录
 */
public class ReqChatListBean {

	private String deviceId;
	private String tid;
	private String token;
	/**
	 * Kept as a string of milliseconds, for example String.valueOf of the oldest loaded message's
	 * time.
	 */
	private String lastDate;// 已有最早一条消息的时间（毫秒），取更早的记录

	public ReqChatListBean() {
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}
}
