/*
 * Builds the fragment's content from a FindByIDView subclass chosen by getVuClass(). It creates
 * that class reflectively, lets it inflate and bind its views, then calls onFillData so subclasses
 * can populate them.
 */
package com.zalsabex.mobileh.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsabex.base.logic.view.FindByIDView;

/**
 * 基本的Fragment类，VIEW自己创建（FindByIDView）
 *
 * @param <V> 子类的VIEW类型
 */
public abstract class BaseFragment<V extends FindByIDView> extends Fragment {
	/**
	 * 保存子类的VIEW
	 */
	protected V baseView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = null;
		try {
			// The view class needs an accessible no-argument constructor. If creation fails, the
			// stack trace is printed and onCreateView returns null.
			baseView = getVuClass().newInstance();
			root = baseView.findViewByID(getActivity());
			baseView.onCreateViewEnd(getActivity());
			onFillData();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return root;
	}

	/**
	 * 模板方法,给子类填充数据用的
	 */
	protected void onFillData() {
	}

	//获得泛型的class
	protected abstract Class<V> getVuClass();
}
