/*
 * Carries an unread-count request by device and token, with a type code that selects messages or
 * articles.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 查询未读数量（0 系统消息，1 疾病知识文章）
 */
public class ReqDiseaseSumBean {

	private String deviceId;
	private String token;
	/**
	 * Defaults to 0, so an unset request asks for messages.
	 */
	private int interfaceType;// 0 消息 1 文章

	public ReqDiseaseSumBean() {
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

	public int getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(int interfaceType) {
		this.interfaceType = interfaceType;
	}
}
