/*
 * Binds a list of doctors to rows showing a portrait, a name, a title, a specialty and a label
 * saying today's bookings are full. The constructor configures a bitmap loader for this instance,
 * with a doctor placeholder and disk caching turned on. getView reuses recycled rows through a
 * HolderView tag. For a non-null bean it overwrites or clears each bound field, so no text or
 * image from the row's previous item remains.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.DocBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class DocAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The constructor replaces this initial empty list with its argument. That argument must be
	 * non-null because getCount and getItem call it directly.
	 */
	private ArrayList<DocBean> docs = new ArrayList<DocBean>();
	private BitmapUtils bitmapUtils;

	public DocAdapter(Activity activity, ArrayList<DocBean> docs) {
		this.activity = activity;
		this.docs = docs;
		initBitmapUtils();
	}

	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// With disk caching on, a portrait fetched once can be served from storage on later
		// displays instead of being downloaded again.
		bitmapUtils.configDiskCacheEnabled(true);
	}

	@Override
	public int getCount() {
		return docs.size();
	}

	@Override
	public Object getItem(int position) {
		return docs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.doc_item, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The label is hidden first on every bind, so a recycled row that showed it for a fully
		// booked doctor does not carry it over. Only a reserveStatus of "1" turns it back on.
		holderView.tvIsTodayFull.setVisibility(View.GONE);

		DocBean docBean = docs.get(position);
		// A null entry leaves the row's text and image as they were from its last use, and only
		// the label is reset.
		if (docBean != null) {
			holderView.tvName.setText(docBean.getDisplayName());

			// An empty or missing specialty sets empty text, so a recycled row never shows the
			// previous doctor's value. The title below follows the same rule.
			if (!StringUtils.isEmpty(docBean.getAdept())) {
				holderView.tvGoodAt.setText(docBean.getAdept());
			} else {
				holderView.tvGoodAt.setText("");
			}
			if (!StringUtils.isEmpty(docBean.getLevelName())) {
				holderView.tvDocTitle.setText(docBean.getLevelName());
			} else {
				holderView.tvDocTitle.setText("");
			}
			String url = docBean.getPortrait();
			// With a portrait URL, the loader fetches the image asynchronously using the shared
			// callback. Without one, the placeholder is set directly, which replaces any image
			// left from a recycled row.
			if (!StringUtils.isEmpty(url)) {
				bitmapUtils.display(holderView.ivHeadImg, url,
						new CustomBitmapLoadCallBack());
			} else {
				holderView.ivHeadImg.setImageResource(R.drawable.doc_default_img);
			}
			String reserveStatus = docBean.getReserveStatus();
			if ("1".equals(reserveStatus)) {//今日预约是否已满  0 未满0，1 已满

				holderView.tvIsTodayFull.setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}

	class HolderView {
		public CircleImageView ivHeadImg;
		public TextView tvName;
		public TextView tvDocTitle;
		public TextView tvGoodAt;
		public TextView tvIsTodayFull;

		public HolderView(View view) {
			ivHeadImg = (CircleImageView) view.findViewById(R.id.iv_head_img);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			tvIsTodayFull = (TextView) view.findViewById(R.id.tvIsTodayFull);
			tvDocTitle = (TextView) view.findViewById(R.id.tv_doc_title);
			tvGoodAt = (TextView) view.findViewById(R.id.tv_good_at);
		}
	}
}
