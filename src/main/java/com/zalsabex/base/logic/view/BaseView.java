/*
 * Lets a view object say how its widgets are found, receive the creating activity once setup ends,
 * and handle clicks.
 */
package com.zalsabex.base.logic.view;

import android.app.Activity;
import android.view.View;

/**
 * VIEW的基类接口，由BaseActivity创建
 */
public interface BaseView {

	/**
	 * 初始化VIEW的方式：注解或findViewByID
	 */
	public static enum FindViewType {
		Annotation, GetByID
	}

	public FindViewType getFindViewType();

	/**
	 * VIEW创建完成
	 * @param activity
	 */
	public void onCreateViewEnd(Activity activity);

	public void onClick(View v);
}
