package com.zalsabex.channel.register.bean;

/**
 * channel.register
 * com.zalsabex.channel.register.bean
 * <p/>
 * 功能描述: getHost 返回的数据
 */
public class GetHostBean {
	private GetHostItemBean askdr_channel; //渠道地址信息

	public GetHostItemBean getAskdr_channel() {
		return askdr_channel;
	}

	public void setAskdr_channel(GetHostItemBean askdr_channel) {
		this.askdr_channel = askdr_channel;
	}
}
