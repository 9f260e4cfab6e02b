/*
 * Shows a list of symptoms that can be marked as selected. The selection lives in selectedItems as
 * row positions, which callers fill. getView highlights those rows and mirrors them into testMap,
 * keyed by position, as it draws them. Before a list is set, the adapter reports TempSum blank
 * rows as placeholders.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepQueryDiseaseListBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SelfCheckAdapter extends BaseAdapter {
	private Activity activity;
	public List<RepQueryDiseaseListBean> list;
	/**
	 * Placeholder row count. When the list is null, getCount returns this value, which is 7 unless
	 * setTempSum changed it.
	 */
	private int TempSum = 7;//list为空时显示的条目数
	
	/**
	 * Positions are stored as Long, so getView casts position to long before contains; a boxed
	 * Integer would never match.
	 */
	public HashSet<Long> selectedItems = new HashSet<Long>();
	public Map<Integer, RepQueryDiseaseListBean> testMap =new HashMap<Integer, RepQueryDiseaseListBean>();

	public SelfCheckAdapter(Activity activity) {
		this.activity = activity;
	}
	
	public SelfCheckAdapter(Activity activity, List<RepQueryDiseaseListBean> list) {
		this.activity = activity;
		this.list = list;
	}
	
	public void setTempSum(int tempSum){
		TempSum = tempSum;
	}
	
	/**
	 * setList does not call notifyDataSetChanged, so the caller must do that for the new rows to
	 * appear.
	 */
	public void setList(List<RepQueryDiseaseListBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : TempSum;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.self_list_item, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		
		// Placeholder rows are left as inflated, with no text and no highlight.
		if (list != null) {
			holderView.textView.setText(list.get(position).getSymptom());

			// testMap changes only here, so it reflects a new selection only for rows drawn since
			// then. A position scrolled off screen keeps its previous entry until it is drawn
			// again.
			if (selectedItems.contains((long)position)) {
				holderView.container.setBackgroundColor(Color.parseColor("#d4f0ff"));
				holderView.imageView.setVisibility(View.VISIBLE);
				testMap.put(position,list.get(position));
			}else {
				holderView.container.setBackgroundColor(Color.parseColor("#ffffff"));
				holderView.imageView.setVisibility(View.GONE);
				testMap.remove(position);
			}
		}
		
		return convertView;
	}
	
	class HolderView {
		public LinearLayout container;
		public TextView textView;
		public ImageView imageView;

		public HolderView(View view) {
			container = (LinearLayout)view.findViewById(R.id.self_list_item_container);
			textView = (TextView) view.findViewById(R.id.tv_self_check_item);
			imageView = (ImageView) view.findViewById(R.id.im_self_check_item);
		}
	}
	
	
}
