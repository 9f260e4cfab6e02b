package com.zalsabex.channel.register.net;

import android.content.Context;

import com.zalsabex.channel.register.bean.ResultBaseBean;

/**
 * channel.register
 * com.zalsabex.channel.register.net
 * <p/>
 * 功能描述: 渠道请求回调，两个方法都在 UI 线程调用。
 * T 由匿名子类的泛型参数决定：String 得到 data 原文，bean 类由 JsonUtil 解析
 */
public abstract class RequestResultCallback<T> {

	protected Context context;

	public RequestResultCallback(Context context) {
		this.context = context;
	}

	/**
	 * code 为 "0000" 时回调
	 */
	public abstract void onSuccess(ResultBaseBean<T> result);

	/**
	 * 其他 code，或网络、解析失败（code 为 "-1"）时回调
	 */
	public abstract void onFaild(String code, String msg);
}
