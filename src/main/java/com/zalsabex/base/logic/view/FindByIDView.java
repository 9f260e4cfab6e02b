package com.zalsabex.base.logic.view;

import android.app.Activity;
import android.view.View;

/**
 * 自己创建VIEW的接口
 */
public interface FindByIDView extends BaseView {

	/**
	 * 创建VIEW，返回给Activity的setContentView
	 * @param activity
	 * @return
	 */
	public View findViewByID(Activity activity);
}
