/*
 * Holds two public strings, code and name, set either directly or through the two-argument
 * constructor.
 */
package com.zalsabex.mobileh.beans;

/**
 * 医院实体类
 */
public class HisBean {

	public String code; //医院编码
	public String name; //医院名称

	public HisBean(){

	}

	public HisBean(String code, String name){
		this.code = code;
		this.name = name;
	}
}
