/*
 * Unread count held as one int, which is 0 until set. It serves both the message and the article
 * count calls.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 未读消息数
 */
public class ResponseMessageSumBean {

	private int dataCount;// 未读数量

	public ResponseMessageSumBean() {
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
}
