/*
 * Lists booking time slots from TimeBean entries, one row each, with tv_time showing the slot's
 * start and end. Rows are recycled through a HolderView kept in the view tag. Each getView call
 * parses the bean's two time strings and reformats them.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsabex.base.utils.TimeUtil;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.book.TimeBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<TimeBean> timeBeans = new ArrayList<TimeBean>();


	public TimeAdapter(Activity activity, ArrayList<TimeBean> timeBeans) {
		this.activity = activity;
		this.timeBeans = timeBeans;
	}

	@Override
	public int getCount() {
		return timeBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return timeBeans.get(position);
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
					R.layout.item_book_time, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		TimeBean bean=timeBeans.get(position);

		// Both times must be in "yyyy-MM-dd HH:mm:ss" format. They are shown as "start~end" using
		// TimeUtil style 1. If either fails to parse, the catch clears tv_time.
		try {
			// A new SimpleDateFormat is built on every call. The catch takes any Exception, not
			// only a ParseException from text that does not match the pattern.
			DateFormat fmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date start_date=fmt.parse(bean.getStartTime());
			Date end_date=fmt.parse(bean.getEndTime());
			String start=TimeUtil.dateToString(start_date,1);
			String end=TimeUtil.dateToString(end_date,1);
			holderView.tv_time.setText(start+"~"+end);
		}catch (Exception e){
			holderView.tv_time.setText("");

		}

		return convertView;
	}

	/**
	 * Holds the one text view each row needs, found once when the row is inflated.
	 */
	class HolderView {

		public TextView tv_time;


		public HolderView(View view) {
			tv_time = (TextView) view.findViewById(R.id.tv_time);

		}
	}

}
