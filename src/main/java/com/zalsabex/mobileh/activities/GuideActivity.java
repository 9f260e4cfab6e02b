/*
 * Guide screen that only hands GuideView to BaseActivity, which builds and fills it.
 */
package com.zalsabex.mobileh.activities;

import com.zalsabex.mobileh.views.GuideView;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity<GuideView>{

	@Override
	protected Class<GuideView> getVuClass() {
		return GuideView.class;
	}

}
