/*
 * Carries a profile edit: the user id, a token, and the new address and email.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 修改用户资料（邮箱或地址）
 */
public class ReqEditUserBean {

	private String tid;
	private String token;
	/**
	 * Both fields start as null; only the ones that are set carry a value.
	 */
	private String address;// 地址
	private String email;// 邮箱

	public ReqEditUserBean() {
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
