/*
 * Lists payment channels, each row showing the channel name and an icon chosen by channel code.
 * Keys.zhifubao maps to the zhifubao drawable, Keys.weixinzhifu to the wechat drawable, and any
 * other code to the bank card drawable. Rows reuse a HolderView kept in the view tag.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepPayListBean;
import com.zalsabex.mobileh.datas.Keys;

import java.util.List;

public class PayViewListAdapter extends BaseAdapter{
	private List<RepPayListBean> rList;
	private Context context;

	/**
	 * context must be an Activity, since getView casts it to reach the layout inflater. rList must
	 * be non-null because getCount calls size on it directly.
	 */
	public PayViewListAdapter(Context context, List<RepPayListBean> rList) {
		super();
		this.context = context;
		this.rList = rList;
	}

	@Override
	public int getCount() {
		return rList.size();
	}

	@Override
	public Object getItem(int position) {
		return rList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.item_pay_view, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		if (rList != null) {
			holderView.tv.setText(rList.get(position).getChannelName());
			// getChannelCode must be non-null since equals is called on it. An unrecognised code
			// falls through to the bank card icon, and each branch sets the icon so recycled rows
			// never keep a stale one.
			if (rList.get(position).getChannelCode().equals(Keys.zhifubao)) {
				holderView.iv.setImageDrawable(context.getResources().getDrawable(
						R.drawable.zhifubao));
			}else if (rList.get(position).getChannelCode().equals(Keys.weixinzhifu)) {
				holderView.iv.setImageDrawable(context.getResources().getDrawable(
						R.drawable.wechat));
			}else{
				holderView.iv.setImageDrawable(context.getResources().getDrawable(
						R.drawable.bank_card));
			}
		}
		return convertView;
	}

	class HolderView {
		TextView tv;
		ImageView iv;

		public HolderView(View v) {
			tv = (TextView) v.findViewById(R.id.tv_pay_zhifubao);
			iv = (ImageView) v.findViewById(R.id.iv_pay_icon);
		}
	}

}
