package com.zalsabex.base.net;

public interface ICommand<T> {
	public void success(T rep);
	/**
	 * 在failure函数的基础上加上data，error
	 * @param code
	 * @param data
	 * @param msg
	 */
	public void failure(int code,T data,String msg);
	public void failure(int code,String msg);
	public void error(Throwable e);
}
