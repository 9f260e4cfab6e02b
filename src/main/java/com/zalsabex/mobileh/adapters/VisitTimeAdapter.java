/*
 * Lists bookable visit dates, one row per BookTimeBean. Each row shows the formatted date, the
 * weekday name coloured for weekend or working day, and a booking button. The button's label,
 * colours and enabled state depend on the bean's status code. Rows whose date is empty are not
 * bound at all.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.TimeUtil;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.book.BookTimeBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VisitTimeAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList<BookTimeBean> times;
	
	/**
	 * The list is kept by reference and must not be null, because getCount calls size on it
	 * directly.
	 */
	public VisitTimeAdapter(Activity activity, ArrayList<BookTimeBean> times) {
		this.activity = activity;
		this.times = times;
	}
	
	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A layout is inflated only when there is no recycled view; otherwise the cached holder is
		// reused from the tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.visit_time_item, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else
			holderView = (HolderView) convertView.getTag();
		
		// An empty date skips all binding, so a recycled view keeps whatever it showed last.
		if (!StringUtils.isEmpty(times.get(position).getBookDate())) {
			String bookDate = times.get(position).getBookDate();
			// Status 1 gives an enabled book button. Status 2 disables it with the stop-booking
			// label, and status 3 disables it with the full label on a gray background.
			switch (times.get(position).getStatus()) {
			case 1:
				holderView.tvOrder.setBackgroundResource(R.drawable.btn_signin_selector);
				holderView.tvOrder.setText(activity.getResources().getString(R.string.book));
				holderView.tvOrder.setTextColor(activity.getResources().getColor(R.color.white));
				holderView.tvOrder.setEnabled(true);
				break;
				
			case 2:
				holderView.tvOrder.setBackgroundResource(R.drawable.item_pressed);
				holderView.tvOrder.setText(activity.getResources().getString(R.string.stopbook));
				holderView.tvOrder.setTextColor(activity.getResources().getColor(R.color.font_color_style));
				holderView.tvOrder.setEnabled(false);
				break;
				
			case 3:
				holderView.tvOrder.setBackgroundColor(activity.getResources().getColor(R.color.gray));
				holderView.tvOrder.setTextColor(activity.getResources().getColor(R.color.black));
				holderView.tvOrder.setText(activity.getResources().getString(R.string.bookfull));
				holderView.tvOrder.setEnabled(false);
				break;
		
			// Any other status leaves the button exactly as it was last configured.
			default:
				break;
			}
			
			try {
				// The date must be in yyyy-MM-dd form. If parsing fails, the exception is printed
				// and the time text keeps its previous value.
				DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
				Date last_date = fmt.parse(bookDate);
				holderView.tvTime.setText(TimeUtil.dateToString(last_date, 8));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// DateUtils returns the weekday name; names containing the Saturday or Sunday
			// character get the weekend colour.
			String week = DateUtils.getWeek(String.valueOf(bookDate));
			if (week.contains("六") || week.contains("日")) 
				holderView.tvWeek.setTextColor(activity.getResources().getColor(R.color.font_color_week));
			else 
				holderView.tvWeek.setTextColor(activity.getResources().getColor(R.color.font_color_working));
			holderView.tvWeek.setText(week);
		}
		return convertView;
	}
	
	/**
	 * Holds the three text views of one row, looked up once when the row is inflated.
	 */
	class HolderView {

		public TextView tvTime, tvWeek, tvOrder;
		
		public HolderView(View view) {
			tvTime = (TextView) view.findViewById(R.id.tv_time);
			tvWeek = (TextView) view.findViewById(R.id.tv_week);
			tvOrder = (TextView) view.findViewById(R.id.tv_order);
		}
	}

}
