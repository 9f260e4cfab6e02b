/*
 * Holds the code and msg shared by responses, set either field by field through setters or both at
 * once through the two-argument constructor.
 */
package com.zalsabex.base.beans;

/**
 * 返回的公共信息：code和msg
 */
public class RepCommBean {

	private int code;
	private String msg;

	public RepCommBean() {
	}

	public RepCommBean(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "RepCommBean [code=" + code + ", msg=" + msg + "]";
	}
}
