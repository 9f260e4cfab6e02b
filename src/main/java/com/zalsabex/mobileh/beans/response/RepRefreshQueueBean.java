/*
 * Carries the result of a queue-status refresh: a deal status, a waiting count, a waiting message
 * and a waiting time. All four are strings with plain accessors and no behaviour.
 */
package com.zalsabex.mobileh.beans.response;

public class RepRefreshQueueBean {
	private String dealStatus;
	/**
	 * The count is a string, so callers must parse it before doing arithmetic; Integer.parseInt
	 * throws on null or non-numeric text.
	 */
	private String patWaitCount;
	private String patWaitMsg;
	private String waitDiagnTime;
	public String getDealStatus() {
		return dealStatus;
	}
	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}
	public String getPatWaitCount() {
		return patWaitCount;
	}
	public void setPatWaitCount(String patWaitCount) {
		this.patWaitCount = patWaitCount;
	}
	public String getPatWaitMsg() {
		return patWaitMsg;
	}
	public void setPatWaitMsg(String patWaitMsg) {
		this.patWaitMsg = patWaitMsg;
	}
	public String getWaitDiagnTime() {
		return waitDiagnTime;
	}
	public void setWaitDiagnTime(String waitDiagnTime) {
		this.waitDiagnTime = waitDiagnTime;
	}
	
}
