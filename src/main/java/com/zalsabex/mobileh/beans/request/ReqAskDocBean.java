/*
 * Carries a consultation request: device, user id and token, the user's symptoms, what another
 * doctor said, and the ids of attached images.
 */
package com.zalsabex.mobileh.beans.request;

/**
 * 功能描述: 保存咨询信息（症状、想问的问题、图片）
 */
public class ReqAskDocBean {

	private String deviceId;// 设备id
	private String doctorSay;// 别的医生说
	private String triage;// 我的症状
	/**
	 * One string of comma-joined ids; for example, ids a, b and c are sent as "a,b,c".
	 */
	private String reportIds;// 图片tid，逗号分隔
	private String tid;// 用户tid
	private String token;

	public ReqAskDocBean() {
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDoctorSay() {
		return doctorSay;
	}

	public void setDoctorSay(String doctorSay) {
		this.doctorSay = doctorSay;
	}

	public String getTriage() {
		return triage;
	}

	public void setTriage(String triage) {
		this.triage = triage;
	}

	public String getReportIds() {
		return reportIds;
	}

	public void setReportIds(String reportIds) {
		this.reportIds = reportIds;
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
