/*
 * Binds a list of disease articles to list rows, each showing a title, an author, a short creation
 * date, an unread marker and a thumbnail loaded asynchronously. The constructor stores the list
 * and configures a bitmap loader held in a static field, so every instance shares it and the most
 * recently built adapter sets its placeholder and pixel format. getView inflates a row only when
 * no recycled view is given, and it caches the row's child views in a ViewHolder stored as the
 * view's tag.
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
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DiseaseKnowledgeAdapter extends BaseAdapter {
	/**
	 * The pattern has a two-digit year: a time of 0 ms formats as 70/01/01 in a UTC zone, and the
	 * device's default time zone shifts it.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd");
	private Activity activity;
	private ArrayList<RepGetDiseaseListEntity> result;
	private static BitmapUtils bitmapUtils;
	public DiseaseKnowledgeAdapter(Activity activity,
			ArrayList<RepGetDiseaseListEntity> result) {
		this.activity = activity;
		this.result = result;
		initBitmapUtils();
	}

	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		// Loading and failure show the same placeholder. RGB_565 stores two bytes per pixel
		// instead of four and has no alpha channel.
		bitmapUtils.configDefaultLoadingImage(R.drawable.vip_room_default);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.vip_room_default);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return result != null ? result.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return result != null ? result.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_disease_knowledge, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		if (result != null) {
			RepGetDiseaseListEntity entity = result.get(position);
			vh.tvArticleTitle.setText(entity.getTitle());
			vh.tvArticleWriter.setText(entity.getNickName());
			// createTime must hold decimal epoch milliseconds, or Long.valueOf throws
			// NumberFormatException. format accepts the Long because it is a Number.
			vh.tvArticleDate.setText(df.format(Long.valueOf(entity.getCreateTime())));
			// An isRead of 0 shows the unread marker and any other value hides it. Both branches
			// are needed because a recycled row keeps its last visibility.
			if(entity.getIsRead()==0){
				vh.ivbIsRead.setVisibility(View.VISIBLE);
			}else{
				vh.ivbIsRead.setVisibility(View.GONE);
			}
			// The thumbnail loads asynchronously into the view, and the placeholder shows until it
			// arrives.
			bitmapUtils.display(vh.ivDiseaseKnowledge,entity.getThumbnail());
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView ivbIsRead;// 是否已读
		private ImageView ivDiseaseKnowledge;// 文章缩略图
		private TextView tvArticleTitle;// 文章标题
		private TextView tvArticleWriter;// 文章作者
		private TextView tvArticleDate;// 添加日期

		public ViewHolder(View v) {
			ivbIsRead = (ImageView) v.findViewById(R.id.ivb_is_read);
			ivDiseaseKnowledge = (ImageView) v
					.findViewById(R.id.iv_disease_knowledge);
			tvArticleTitle = (TextView) v.findViewById(R.id.tv_article_title);
			tvArticleWriter = (TextView) v.findViewById(R.id.tv_article_writer);
			tvArticleDate = (TextView) v.findViewById(R.id.tv_article_date);
		}
	}
}
