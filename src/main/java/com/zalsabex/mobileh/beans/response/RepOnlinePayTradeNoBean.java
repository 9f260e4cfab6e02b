/*
 * Holds one third-party payment transaction record as a serializable bag of fields with plain
 * getters and setters and no behaviour. Amount, times and the response map are stored as strings,
 * so any parsing or decoding happens in callers. payStatus is a primitive int that defaults to 0.
 * checked, endSearchTime and startSearchTime use wrapper types and stay null until set, which lets
 * callers tell a missing value from false or zero.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

/**
 * 第三方流程Bean
 */
public class RepOnlinePayTradeNoBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized records readable across builds while the fields
	 * stay compatible; changing it makes stored instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5665541019120599109L;
	// 与第三方约定的appId
	private String appId;
	// 与第三方约定的appkey名称
	private String appKey;
	// 第三方渠道代码
	private String channelCode;
	// 第三方返回查询凭证，如领款单号等
	private String channelReceipt;
	private String channelSD;
	// 创建时间
	private String createTime;
	// 订单号
	private String orderSD;
	// 选择本地的支付方式
	private String paySD;
	// 支付状态
	private int payStatus;
	// 交易外部服务返回map
	private String responseMap;
	// 任务的日期
	private String taskDate;
	// 交易内容
	private String tradeContent;
	// 交易金额
	private String txnAmt;
	// 更新时间
	private String updateTime;

	// 是否选中
	private Boolean checked;
	// 结束搜索任务的时间
	private Long endSearchTime;
	// 开始搜索任务的时间
	private Long startSearchTime;
	private String tid;
	// 支付结果返回的token
	private String token;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelReceipt() {
		return channelReceipt;
	}

	public void setChannelReceipt(String channelReceipt) {
		this.channelReceipt = channelReceipt;
	}

	public String getChannelSD() {
		return channelSD;
	}

	public void setChannelSD(String channelSD) {
		this.channelSD = channelSD;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOrderSD() {
		return orderSD;
	}

	public void setOrderSD(String orderSD) {
		this.orderSD = orderSD;
	}

	public String getPaySD() {
		return paySD;
	}

	public void setPaySD(String paySD) {
		this.paySD = paySD;
	}

	/**
	 * Returns 0 if setPayStatus was never called, so a status code of 0 is indistinguishable from
	 * an unset status.
	 */
	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public String getResponseMap() {
		return responseMap;
	}

	public void setResponseMap(String responseMap) {
		this.responseMap = responseMap;
	}

	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	public String getTradeContent() {
		return tradeContent;
	}

	public void setTradeContent(String tradeContent) {
		this.tradeContent = tradeContent;
	}

	/**
	 * The amount is returned exactly as stored; nothing checks that it is numeric, so callers
	 * converting it must handle null or malformed text.
	 */
	public String getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(String txnAmt) {
		this.txnAmt = txnAmt;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * May return null; unboxing the result directly into a boolean, as in if (bean.getChecked()),
	 * throws NullPointerException when it was never set.
	 */
	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	/**
	 * Returns a Long that is null until set; assigning it to a long unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Long getEndSearchTime() {
		return endSearchTime;
	}

	public void setEndSearchTime(Long endSearchTime) {
		this.endSearchTime = endSearchTime;
	}

	/**
	 * Same null rule as getEndSearchTime; nothing here checks that the start time is at or before
	 * the end time.
	 */
	public Long getStartSearchTime() {
		return startSearchTime;
	}

	public void setStartSearchTime(Long startSearchTime) {
		this.startSearchTime = startSearchTime;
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

	
}
