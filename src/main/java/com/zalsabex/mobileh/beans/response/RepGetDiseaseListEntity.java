/*
 * One article summary, used both for list rows and for banner items. It is Serializable, and every
 * field is a String or an int.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

/**
 * 疾病知识文章（列表、轮播图）
 */
public class RepGetDiseaseListEntity implements Serializable {

	/**
	 * A fixed serial version keeps stored or passed instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 2132119618617863593L;

	private String title;// 标题
	private String nickName;// 作者
	/**
	 * Milliseconds are held as a String here, whereas RepSysMessagesBean holds its time as a long.
	 */
	private String createTime;// 发布时间（毫秒）
	/**
	 * As an int, this is 0 on a new instance, which is the unread value.
	 */
	private int isRead;// 0未读 1已读
	private String thumbnail;// 缩略图
	private String tid;

	public RepGetDiseaseListEntity() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
