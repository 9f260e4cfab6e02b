/*
 * Detail of one disease knowledge article, with HTML content, a title and a creation time.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 疾病知识文章详情
 */
public class RepGetDiseaseListDetailEntity {

	private String content;// 内容（html）
	private String title;// 标题
	/**
	 * The milliseconds value is held as a String, so it must be parsed to a number before it can
	 * be formatted as a date.
	 */
	private String createTime;// 发布时间（毫秒）

	public RepGetDiseaseListDetailEntity() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
