/*
 * Carries a room change request: a token, the id of the room being left and the id of the room to
 * move to.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 更换已选病房
 */
public class ReqChangeRoomBean {

	private String token;
	private String tid;// 原病房tid
	private String newTid;// 新病房tid

	public ReqChangeRoomBean() {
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

	public String getNewTid() {
		return newTid;
	}

	public void setNewTid(String newTid) {
		this.newTid = newTid;
	}
}
