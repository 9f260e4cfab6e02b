/*
 * Request naming one department by its tid. It carries no session token.
 */
package com.zalsabex.mobileh.beans.request.dept;

/**
 * 功能描述: 科室详情
 */
public class ReqDeptInfoBean {

	private String tid;// 科室tid

	public ReqDeptInfoBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
