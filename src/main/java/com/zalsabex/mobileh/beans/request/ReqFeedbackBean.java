/*
 * Carries one feedback submission: the user id, login name, feedback text, a contact phone and a
 * token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 意见反馈
 */
public class ReqFeedbackBean {

	private String tid;
	private String userName;// 登录名
	private String content;// 反馈内容
	private String phone;// 联系电话
	private String token;

	/**
	 * Leaves every field null so the fields can be filled through setters.
	 */
	public ReqFeedbackBean() {
	}

	/**
	 * Sets all five fields at once. The argument order is tid, userName, content, phone, token;
	 * swapping two strings still compiles.
	 */
	public ReqFeedbackBean(String tid, String userName, String content, String phone, String token) {
		this.tid = tid;
		this.userName = userName;
		this.content = content;
		this.phone = phone;
		this.token = token;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
