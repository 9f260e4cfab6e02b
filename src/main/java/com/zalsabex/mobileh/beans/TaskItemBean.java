/*
 * Holds one rated item: its name, its id and a list of check groups.
 */
package com.zalsabex.mobileh.beans;

import java.util.ArrayList;

/**
 * 评价项目（一个就诊环节）
 */
public class TaskItemBean {

	private String taskName;// 项目名称
	/**
	 * Null until set; callers share this list rather than getting a copy.
	 */
	private ArrayList<TaskCheckItem> checks;// 检查分组
	private String tid;// 项目id

	public TaskItemBean() {
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public ArrayList<TaskCheckItem> getChecks() {
		return checks;
	}

	public void setChecks(ArrayList<TaskCheckItem> checks) {
		this.checks = checks;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
