/*
 * Binds system messages to list rows showing an unread marker, the short content and the creation
 * date. Rows reuse a ViewHolder kept in the view tag. The date pattern depends on whether the
 * message was created in the same year as Constants.systemTime.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.global.Constants;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepSysMessagesBean;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessagesAdapter extends BaseAdapter {
	private List<RepSysMessagesBean> messagesBeans;
	private Activity activity;

	/**
	 * Leaves messagesBeans null, so getCount returns 0, getItem returns null and no rows are
	 * bound.
	 */
	public MessagesAdapter(Activity activity) {
		super();
		this.activity = activity;

	}
	public MessagesAdapter(Activity activity,List<RepSysMessagesBean> messagesBeans) {
		super();
		this.activity = activity;
		this.messagesBeans=messagesBeans;
	}
	@Override
	public int getCount() {

		return messagesBeans != null ? messagesBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messagesBeans != null ? messagesBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup gourp) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_messages_view, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (messagesBeans != null) {
			int isRead=messagesBeans.get(position).getIsRead();
			// Only an isRead of 0 shows the marker; any other value hides it. The else branch
			// matters because a recycled row may still show it.
			if (isRead==0) {
				//未读
				viewHolder.ivb_is_read.setVisibility(View.VISIBLE);
			}else{
				viewHolder.ivb_is_read.setVisibility(View.GONE);
			}
			viewHolder.msg.setText(messagesBeans.get(position).getContentBreviary());
			// A message from the same year as systemTime shows only month and day, such as
			// "03-15"; an older one also shows the year. createTime is a millisecond count, and
			// the formatter uses the device's default time zone and locale.
			boolean isCurrentYear=DateUtils.isCurrentYear(messagesBeans.get(position).getCreateTime(), Constants.systemTime);
			Timestamp timestamp = new Timestamp(messagesBeans.get(position).getCreateTime());
			String dateType="yyyy-MM-dd";
			if(isCurrentYear){
				dateType="MM-dd";
			}
			DateFormat sdf = new SimpleDateFormat(dateType);
			String data = sdf.format(timestamp);
			viewHolder.time.setText(data);
		}

		return convertView;
	}

	class ViewHolder {
		TextView msg;
		TextView time;
		ImageView ivb_is_read;
		public ViewHolder(View v) {
			msg = (TextView) v.findViewById(R.id.tv_sys_messages);
			time = (TextView) v.findViewById(R.id.tv_sys_messages_time);
			ivb_is_read = (ImageView) v.findViewById(R.id.ivb_is_read);
		}
	}

}
