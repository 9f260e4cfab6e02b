/*
 * Supplies the personal center page as a plain inflated layout: findViewByID only inflates it, and
 * the creation-end and click callbacks do nothing.
 */
package com.zalsabex.mobileh.views.frame;

import android.app.Activity;
import android.view.View;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.mobileh.R;

/**
 * 个人中心
 * 
 */

public class PersonCenterView implements FindByIDView {

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.person_center, null);
		
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
