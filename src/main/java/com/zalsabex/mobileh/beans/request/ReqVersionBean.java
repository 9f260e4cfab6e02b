/*
 * Request body for a version check; the three fields are public and also have accessors, so either
 * way of access reads or writes the same value.
 */
package com.zalsabex.mobileh.beans.request;

import android.content.Context;

import com.zalsabex.mobileh.datas.Constants;

public class ReqVersionBean {
	public String channelCode = Constants.CHANNEL_CODE;
	public String deviceType = "0"; // 0安卓，1-ios，3-其他
	public String curVersion = "0.0.1";//当前版本
	
	/**
	 * Only curVersion is taken from the arguments; channelCode and deviceType keep their field
	 * defaults unless set afterwards.
	 */
	public ReqVersionBean(String curVersion,Context context){
		this.curVersion = curVersion;
	}
	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(String curVersion) {
		this.curVersion = curVersion;
	}
}
