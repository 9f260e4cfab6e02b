/*
 * Holds a whole rating form: the overall options plus one entry per rated item. toString prints
 * both lists.
 */
package com.zalsabex.mobileh.beans;

import java.util.ArrayList;

/**
 * 就医评价内容
 */
public class CommentListBean {

	private ArrayList<CheckItemBean> allChecks;// 总体评价选项
	private ArrayList<TaskItemBean> taskList;// 各项目评价

	public CommentListBean() {
	}

	public ArrayList<CheckItemBean> getAllChecks() {
		return allChecks;
	}

	public void setAllChecks(ArrayList<CheckItemBean> allChecks) {
		this.allChecks = allChecks;
	}

	public ArrayList<TaskItemBean> getTaskList() {
		return taskList;
	}

	public void setTaskList(ArrayList<TaskItemBean> taskList) {
		this.taskList = taskList;
	}

	/**
	 * The lists print through their own toString, so each element appears as its bean's default
	 * object text.
	 */
	@Override
	public String toString() {
		return "CommentListBean{" +
				"allChecks=" + allChecks +
				", taskList=" + taskList +
				'}';
	}
}
