/*
 * Combines the department results and the doctor results of a search with an int showSize, all set
 * and read through plain accessors.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 查询当前登录人的搜索科室和医生列表Bean
 */

public class RepSearchBean {

	private RepDeptsBean depts;

	private RepDocsBean doctors;

	/**
	 * Defaults to 0 when never set; nothing here limits it against the sizes of depts or doctors.
	 */
	private int showSize;

	/**
	 * 获取查询的科室集合详情
	 * 
	 * @return
	 */
	public RepDeptsBean getDepts() {
		return depts;
	}

	/**
	 * 设置查询的科室集合详情
	 * 
	 * @param depts
	 */
	public void setDepts(RepDeptsBean depts) {
		this.depts = depts;
	}

	/**
	 * 获取查询的医生集合详情
	 * 
	 * @return
	 */
	public RepDocsBean getDoctors() {
		return doctors;
	}

	/**
	 * 设置查询的医生集合详情
	 * 
	 * @param doctors
	 */
	public void setDoctors(RepDocsBean doctors) {
		this.doctors = doctors;
	}

	/**
	 * 查询管部前打开的展示的条目数
	 * 
	 * @return
	 */
	public int getShowSize() {
		return showSize;
	}

	/**
	 * 设置查询管部前打开的展示的条目数
	 * 
	 * @param showSize
	 */
	public void setShowSize(int showSize) {
		this.showSize = showSize;
	}

	/**
	 * Calls toString directly on depts and doctors, so both must be set before it is used; if
	 * either is null it throws NullPointerException, while showSize is printed as is.
	 */
	@Override
	public String toString() {
		return "RepSearchBean{" +
				"depts=" + depts.toString() +
				", doctors=" + doctors.toString() +
				", showSize=" + showSize +
				'}';
	}
}
