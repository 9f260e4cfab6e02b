/*
 * A callback with two outcomes: back delivers a result of type T, and error delivers the
 * Throwable.
 */
package com.zalsabex.mobileh.views.widget.selectPhoto;

/**
 * 回调接口
 */
public interface CallBack {

	/**
	 * 结果回调（图片上传在子线程里回调）
	 */
	interface ReturnCallback<T> {
		void back(T obj);

		void error(Throwable t);
	}
}
