/*
 * Display form of a chat message that keeps the content, msgDate, who, portrait, triage,
 * displayName and doctorSay fields also found in RepChatListBean, but carries a list of ImageView
 * objects in place of file entries.
 */
package com.zalsabex.mobileh.beans.response;

import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

/**
 * imageViews list<ImageView> 图片列表
 */
public class RepChatListViewBean implements Serializable {
	private String content;
	private long msgDate; // 发送时间
	/**
	 * Defaults to 0, like the field of the same name in RepChatListBean; nothing here copies
	 * values across from that class.
	 */
	private int who = 0;
	private String portrait;
	private String triage;
	private String displayName;
	private String doctorSay;
	/**
	 * Holds view objects, not paths, and stays null until setImageViews is called.
	 */
	private List<ImageView> imageViews;

	public List<ImageView> getImageViews() {
		return imageViews;
	}

	public void setImageViews(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	public int getWho() {
		return who;
	}

	public void setWho(int who) {
		this.who = who;
	}

	public long getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(long msgDate) {
		this.msgDate = msgDate;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTriage() {
		return triage;
	}

	public void setTriage(String triage) {
		this.triage = triage;
	}

	public String getDoctorSay() {
		return doctorSay;
	}

	public void setDoctorSay(String doctorSay) {
		this.doctorSay = doctorSay;
	}
}
