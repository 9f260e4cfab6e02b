/*
 * Carries only a token, set after construction, for the banner image request.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 疾病知识轮播图
 */
public class ReqGetBannerEntity {

	private String token;

	public ReqGetBannerEntity() {
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
