/*
 * Carries the client data request: device id, OS name and version, a device type code, the
 * distribution channel and a token.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 取得客户端数据
 */
public class ReqInitClientDataBean {

	private String deviceId;
	private String osName;// 系统名称
	private String osVersion;// 系统版本
	/**
	 * A string code: by the listed values, Android is "0" and iOS is "1".
	 */
	private String deviceType;// 0安卓，1-ios，3-其他
	/**
	 * Free text, with no format enforced here.
	 */
	private String channel;// 渠道
	private String token;

	public ReqInitClientDataBean() {
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
