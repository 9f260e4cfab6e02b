/*
 * For one rating item id, holds a list of check-box lists, with one inner list per option group.
 */
package com.zalsabex.mobileh.beans;

import android.widget.CheckBox;

import java.util.ArrayList;

/**
 * 一个评价项目下各分组的选项控件（只在界面使用）
 */
public class CommentCheckBoxBean {

	private String tid;// 评价项目id
	/**
	 * Null until set; the getter hands out the stored list itself.
	 */
	private ArrayList<ArrayList<CheckBox>> checkBoxs;// 每个分组的选项

	public CommentCheckBoxBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public ArrayList<ArrayList<CheckBox>> getCheckBoxs() {
		return checkBoxs;
	}

	public void setCheckBoxs(ArrayList<ArrayList<CheckBox>> checkBoxs) {
		this.checkBoxs = checkBoxs;
	}
}
