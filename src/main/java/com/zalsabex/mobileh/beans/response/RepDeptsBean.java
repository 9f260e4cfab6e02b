/*
 * Wraps a list of RepDeptBean. getList returns null until setList is called, so readers should
 * check for null.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

/**
 * 搜索到的科室集合
 */
public class RepDeptsBean {

	private ArrayList<RepDeptBean> list;

	public RepDeptsBean() {
	}

	public ArrayList<RepDeptBean> getList() {
		return list;
	}

	public void setList(ArrayList<RepDeptBean> list) {
		this.list = list;
	}
}
