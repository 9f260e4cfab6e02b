package com.zalsabex.base.db;

/**
 * 数据库查询结果回调，在UI线程调用
 * @param <T>
 */
public interface DataListener<T> {
	public void onComplete(T result);
}
