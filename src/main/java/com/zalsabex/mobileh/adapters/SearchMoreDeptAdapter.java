/*
 * Lists departments from RepDeptBean entries, with each row showing the department name and an
 * icon. The constructor sets up an xUtils BitmapUtils from BitmapHandler once. getView then loads
 * the icon URL through it, or shows a local default drawable when the entry has no icon. Rows are
 * recycled through a HolderView kept in the view tag.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepDeptBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class SearchMoreDeptAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<RepDeptBean> depts;

	private BitmapUtils bitmapUtils;

	public SearchMoreDeptAdapter(Activity activity, ArrayList<RepDeptBean> depts) {
		this.activity = activity;
		this.depts = depts;
		// 初始化网络请求图片框架xutils
		initBitmapUtils();
	}

	/**
	 * Both the loading and the failed-load placeholders are doc_default_img. RGB_565 stores two
	 * bytes per pixel with no alpha, half the memory of ARGB_8888. The disk cache keeps downloaded
	 * icons beyond the memory cache.
	 */
	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		// customize default loading picture
		bitmapUtils.configDefaultLoadingImage(R.drawable.doc_default_img);

		// customize loading failed picture
		bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDiskCacheEnabled(true);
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
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.dept_item, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		RepDeptBean deptBean = depts.get(position);
		if (null != deptBean) {
			// 科室图标
			String protrait = deptBean.getDeptLog();
			// Both branches set the image, so a reused row does not keep a previous department's
			// icon when the new entry has none.
			if (!StringUtils.isEmpty(protrait)) {
				bitmapUtils.display(holderView.ivHead,
						protrait, new CustomBitmapLoadCallBack());
			} else {
				holderView.ivHead
						.setImageResource(R.drawable.ic_default_dept_bg);
			}
			// 科室名称
			String deptName=deptBean.getDeptName();
			holderView.tvContent.setText(deptName);
		}
		return convertView;
	}

	class HolderView {

		public TextView tvContent;
		public ImageView ivShow;
		private CircleImageView ivHead;

		/**
		 * ivShow and ivHead look up the same id, iv_head_img, so they refer to one view. getView
		 * uses only ivHead.
		 */
		public HolderView(View view) {
			tvContent = (TextView) view.findViewById(R.id.tv_name);
			ivShow = (ImageView) view.findViewById(R.id.iv_head_img);
			ivHead = (CircleImageView) view.findViewById(R.id.iv_head_img);
		}
	}

}
