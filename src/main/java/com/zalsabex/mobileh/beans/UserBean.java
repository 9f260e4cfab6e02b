/*
 * Holds what the login and registration forms collect, with public fields alongside getters and
 * setters.
 */
package com.zalsabex.mobileh.beans;

/**
 * 登录、注册界面填写的用户信息（只在客户端使用）
 * 登录时 CommunicationService 用 userName 和 password 组成 ReqLoginBean
 */
public class UserBean {

	public String userName;// 手机号（登录名）
	public String password;// 密码（明文）
	public String identifyingCode;// 短信验证码
	/**
	 * There is no setter for this field or for identifyingCode; both are assigned through the
	 * public fields.
	 */
	public String phoneNo;// 手机号

	public UserBean() {
	}

	/**
	 * Fills only the login pair; the code and the phone stay null.
	 */
	public UserBean(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhoneNo() {
		return phoneNo;
	}
}
