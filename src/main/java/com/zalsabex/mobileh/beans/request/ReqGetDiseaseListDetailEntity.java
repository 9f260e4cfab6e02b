/*
 * Carries an article detail request: a token, the article id and a read flag.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 疾病知识文章详情
 */
public class ReqGetDiseaseListDetailEntity {

	private String token;
	/**
	 * Defaults to 0, so an unset flag reports the article as unread.
	 */
	private int isRead;// 是否已读 0未读 1已读
	private String tid;// 文章tid

	public ReqGetDiseaseListDetailEntity() {
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
