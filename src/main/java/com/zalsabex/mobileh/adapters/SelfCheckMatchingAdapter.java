/*
 * Feeds a list view with matched departments, one row per bean, showing the department name and a
 * match-rate line. Rows are inflated once and reused through a holder kept in the view's tag. The
 * list is held by reference, and its size is the row count.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepDiseaseMacthedBean;

import java.util.List;

/**
 * 症状自查匹配到的科室：每行显示科室名称和匹配度。
 */
public class SelfCheckMatchingAdapter extends BaseAdapter {

	private Activity activity;
	private List<RepDiseaseMacthedBean> macthedBeans;

	public SelfCheckMatchingAdapter(Activity activity, List<RepDiseaseMacthedBean> macthedBeans) {
		this.activity = activity;
		this.macthedBeans = macthedBeans;
	}

	@Override
	public int getCount() {
		return macthedBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return macthedBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			// Inflated with no parent, so the inflater does not apply the row root's layout
			// parameters.
			convertView = activity.getLayoutInflater().inflate(R.layout.item_self_check_matching, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The position always lies inside the list, because the count reported is exactly the list
		// size.
		RepDiseaseMacthedBean bean = macthedBeans.get(position);
		// 科室名称
		holderView.tvDeptName.setText(bean.getDepartmentName());
		// 匹配度，服务器给出的原值
		holderView.tvRate.setText("匹配度：" + bean.getRate());
		return convertView;
	}

	class HolderView {
		public TextView tvDeptName;
		public TextView tvRate;

		public HolderView(View v) {
			tvDeptName = (TextView) v.findViewById(R.id.tv_dept_name);
			tvRate = (TextView) v.findViewById(R.id.tv_self_macthing);
		}
	}
}
