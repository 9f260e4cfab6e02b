/*
 * Carries a user id and token for the request that assigns or looks up the service agent.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 分配客服 / 查询客服联系方式
 */
public class ReqGetToNoBean {

	private String userId;// 用户id
	private String token;

	public ReqGetToNoBean() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
