/*
 * Fills list rows for department visit entries from a list of DeptBean, inflating revisit_item
 * only when no row can be reused and caching its subviews in a HolderView stored as the view tag.
 * getView reads the bean at the requested position and sets department, doctor, visit details,
 * hospital, title tag, price and visit date. It then picks label styles from the hospital code and
 * the reserve type. Count, item and id all come straight from the list given to the constructor,
 * so that list must not be null, and changes to it show only after notifyDataSetChanged.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.DeptBean;

import java.util.ArrayList;

public class ReVisitAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<DeptBean> depts;

	public ReVisitAdapter(Activity activity, ArrayList<DeptBean> depts) {
		this.activity = activity;
		this.depts = depts;
	}

	@Override
	public int getCount() {
		return depts.size();
	}

	@Override
	public Object getItem(int position) {
		return depts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A null convertView means there is no row to reuse. Otherwise the tag set here on
		// creation gives back the holder without repeating findViewById.
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.revisit_item, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		DeptBean deptBean = depts.get(position);
		if (null != deptBean) {
			// 科室名称
			holderView.tvDept.setText(deptBean.getDeptName());
			String doc=deptBean.getDoctorName();
			// Both branches set visibility, so a reused row never keeps a doctor line shown for an
			// earlier bean that had a name.
			if (!StringUtils.isEmpty(doc)) {
				holderView.tvDoc.setText(doc);
				holderView.tvDoc.setVisibility(View.VISIBLE);
			}else {
				holderView.tvDoc.setVisibility(View.GONE);
			}
			// 就诊详细地址
			holderView.tvDes.setText(deptBean.getVisitInfo());
			// 所属医院
			holderView.tvHis.setText(deptBean.getHosName());
			//科室名称标签
			holderView.tvDeptType.setText(deptBean.getTitle());
			// The price text gets 元 appended, so a price string of "30" shows as "30元".
			holderView.tvPrice.setText(deptBean.getPriceStr()+"元");
			// Only a hospital code equal to the string "1001" gets the green label, and every
			// other code gets yellow. getHosCode must not return null, or equals throws.
			if (deptBean.getHosCode().equals(String.valueOf(1001))) {
				holderView.tvHis.setBackgroundResource(R.drawable.green_label);
			}else {
				holderView.tvHis.setBackgroundResource(R.drawable.yellow_label);
			}
			int reservetype=deptBean.getReserveType();
			// Reserve type 0 styles the price and title tag in green, and any other value uses
			// blue. Each branch sets background, text colour and tag background together, so a
			// recycled row is fully restyled.
			if (reservetype == 0) {
				holderView.tvPrice.setBackgroundResource(R.drawable.green_top);
				holderView.tvPrice.setTextColor(activity.getResources().getColor(R.color.font_color_tvprice_green));
				holderView.tvDeptType.setBackgroundResource(R.drawable.green_bottom);
			}else {
				holderView.tvPrice.setBackgroundResource(R.drawable.blue_top);
				holderView.tvPrice.setTextColor(activity.getResources().getColor(R.color.bg_color_title));
				holderView.tvDeptType.setBackgroundResource(R.drawable.blue_bottom);
			}
			// 就诊时间
			holderView.tvTime.setText(DateUtils.formatLongToString("yyyy-MM-dd", deptBean.getVisitTime()));
		}
		return convertView;
	}

	/**
	 * Holds the row's subviews, found once when the row is inflated. ivShow is looked up but
	 * getView does not set it.
	 */
	class HolderView {

		public ImageView ivShow;
		public TextView tvDept;
		public TextView tvDoc;
		public TextView tvDes;
		public TextView tvHis;
		public TextView tvTime;
		public TextView tvPrice;
		public TextView tvDeptType;

		public HolderView(View view) {
			ivShow = (ImageView) view.findViewById(R.id.iv_show);
			tvDept = (TextView) view.findViewById(R.id.tv_dept);
			tvDoc = (TextView) view.findViewById(R.id.tv_doc);
			tvDes = (TextView) view.findViewById(R.id.tv_des);
			tvHis = (TextView) view.findViewById(R.id.tv_his);
			tvTime = (TextView) view.findViewById(R.id.tv_time);
			tvPrice=(TextView) view.findViewById(R.id.tv_price);
			tvDeptType=(TextView) view.findViewById(R.id.tv_dept_type);
		}
	}

}
