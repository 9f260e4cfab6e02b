/*
 * Adapts a fixed list of ready-made views to a pager. Page i is view i of the list, and that view
 * is also the key the pager tracks. It is added to the container when shown and removed when
 * dropped.
 */
package com.zalsabex.mobileh.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 疾病知识banner的ViewPager适配器：每页就是viewList里的一个View。
 * SpecialDeptViewPageAdpater、VipRoomViewPageAdpater 继承它，行为相同。
 */
public class DiseaseKnowledegPageAdpater extends PagerAdapter {

	/**
	 * Held by reference, so the count and pages follow the caller's list.
	 */
	private List<View> viewList;

	public DiseaseKnowledegPageAdpater(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// 页面View本身就是key
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 必须移除，否则再次addView时View已有父控件会抛异常
		container.removeView(viewList.get(position));
	}
}
