/*
 * Wraps a list of RepDocBean in one field. getList returns null until setList runs.
 */
package com.zalsabex.mobileh.beans.response;

import java.util.ArrayList;

/**
 * 搜索到的医生集合
 */
public class RepDocsBean {

	private ArrayList<RepDocBean> list;

	public RepDocsBean() {
	}

	public ArrayList<RepDocBean> getList() {
		return list;
	}

	public void setList(ArrayList<RepDocBean> list) {
		this.list = list;
	}
}
