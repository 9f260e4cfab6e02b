/*
 * Registers the activity with BaseApplication, both in its list and as currentActivity, and then
 * builds the content view from a FindByIDView created reflectively from getVuClass(). onFillData
 * runs last, so subclasses see fully bound views. Results from started activities are passed on to
 * the fragments held by the support fragment manager.
 */
package com.zalsabex.mobileh.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.mobileh.BaseApplication;

/**
 * 基本的FragmentActivity类，VIEW自己创建（FindByIDView）
 *
 * @param <V> 子类的VIEW类型
 */
public abstract class BaseFragmentActivity<V extends FindByIDView> extends FragmentActivity {
	/**
	 * 保存子类的VIEW，其他包的VIEW也会访问
	 */
	public V baseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication app = (BaseApplication) getApplication();
		// Registration comes before the view is built, so the application sees this activity even
		// if view creation throws and is caught.
		app.addActivity(this);
		app.currentActivity = this;
		try {
			// The view class needs an accessible no-argument constructor. If creation fails, the
			// activity is left with no content view.
			baseView = getVuClass().newInstance();
			setContentView(baseView.findViewByID(this));
			baseView.onCreateViewEnd(this);
			onFillData();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 页面返回的结果交给其中的Fragment处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each fragment gets the same requestCode, so each one must check the code itself.
		for (Fragment fragment : getSupportFragmentManager().getFragments())
			fragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 模板方法,给子类填充数据用的
	 */
	protected void onFillData() {
	}

	//获得泛型的class
	protected abstract Class<V> getVuClass();
}
