/*
 * One payment option. channelCode is the code value and channelName is the readable label.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 支付方式
 */
public class RepPayListBean {

	private String channelCode;// 支付渠道编码
	private String channelName;// 支付渠道名称

	public RepPayListBean() {
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
