package com.zalsabex.base.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for step-by-step screens. Swiping stays enabled; the step screens only record the
 * page they are on in currentPage before moving with setCurrentItem.
 */
public class ScrollControlViewPager extends ViewPager {

	/** 当前步骤页 */
	public int currentPage = 0;

	public ScrollControlViewPager(Context context) {
		super(context);
	}

	public ScrollControlViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
