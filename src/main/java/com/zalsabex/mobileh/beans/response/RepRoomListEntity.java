/*
 * One selectable room. tid names it, wardLevel and wardType classify it, and logo and floor
 * describe it.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 可选病房
 */
public class RepRoomListEntity {

	private String tid;
	private int wardLevel;// 病房等级 1 VIP
	/**
	 * wardType is an int with no code list in this class.
	 */
	private int wardType;// 病房类型
	private String logo;// 图片
	private String floor;// 位置

	public RepRoomListEntity() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public int getWardLevel() {
		return wardLevel;
	}

	public void setWardLevel(int wardLevel) {
		this.wardLevel = wardLevel;
	}

	public int getWardType() {
		return wardType;
	}

	public void setWardType(int wardType) {
		this.wardType = wardType;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}
}
