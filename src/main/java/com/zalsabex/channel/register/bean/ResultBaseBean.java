package com.zalsabex.channel.register.bean;

/**
 * channel.register
 * com.zalsabex.channel.register.bean
 * <p/>
 * 功能描述: 渠道接口返回结果 {"code","msg","data"}，code 为 "0000" 表示成功
 */
public class ResultBaseBean<T> {
	private String code; //返回码
	private String msg; //返回信息
	private T data; //返回数据

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
