/*
 * Plain mutable holder for one rating option: its display text and value, plus the id and two
 * indexes that place it in a form.
 */
package com.zalsabex.mobileh.beans;

/**
 * 评价选项
 * key 为显示文字，value 为提交的值；tid、pos、subPos 由界面填写
 */
public class CheckItemBean {

	private String key;// 选项文字
	private String value;// 选项值
	private String tid;// 所属评价项目id
	/**
	 * Defaults to 0 until set, as does subPos, so an unset option looks like the first one.
	 */
	private int pos;// 所在分组下标（表头选项为自身下标）
	private int subPos;// 在项目中的序号

	public CheckItemBean() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public int getSubPos() {
		return subPos;
	}

	public void setSubPos(int subPos) {
		this.subPos = subPos;
	}
}
