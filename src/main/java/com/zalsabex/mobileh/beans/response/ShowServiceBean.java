/*
 * One customer service entry. info is free text, so a caller must extract any phone number from
 * inside its angle brackets itself.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 客服联系方式
 */
public class ShowServiceBean {

	private String name;// 名称
	private String info;// 联系方式，电话写在<>中
	private String workTime;// 工作时间

	public ShowServiceBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
}
