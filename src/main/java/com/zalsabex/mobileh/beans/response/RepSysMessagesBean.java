/*
 * One system message with a short summary, the full content, a type, a read flag and a creation
 * time.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 系统消息
 */
public class RepSysMessagesBean {

	private String tid;
	private int state;// 消息类型 1系统消息
	/**
	 * This is 0 on a new instance, which is the unread value.
	 */
	private int isRead;// 0未读 1已读
	private String contentBreviary;// 内容摘要
	private String content;// 内容
	/**
	 * A long in milliseconds, unlike the String times in the article beans, so it can be passed
	 * straight to date and time APIs without parsing.
	 */
	private long createTime;// 时间（毫秒）

	public RepSysMessagesBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getContentBreviary() {
		return contentBreviary;
	}

	public void setContentBreviary(String contentBreviary) {
		this.contentBreviary = contentBreviary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
