/*
 * Shows a list of image tiles from ImageBean entries, where an entry whose path is empty or "-1"
 * acts as the add tile. getView inflates project_image_item anew for every position and applies
 * either add-tile or photo styling. It then binds two click listeners that capture that position.
 * The tile listener opens the image picker or PhotoActivity, and the delete listener removes the
 * entry and asks the list to redraw.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.views.widget.selectPhoto.ImageUtils;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;

import java.util.ArrayList;

public class ReportImageAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<ImageBean> imagelist=new ArrayList<>();

	public ReportImageAdapter(Activity activity, ArrayList<ImageBean> imagelist) {
		this.activity = activity;
		this.imagelist = imagelist;
	}

	@Override
	public int getCount() {
		return imagelist.size();
	}

	@Override
	public Object getItem(int position) {
		return imagelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call builds a fresh row and no visibility or
		// background from an earlier position can carry over.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.project_image_item, parent, false);
		holder.iv_project = (ImageView) convertView
				.findViewById(R.id.iv_project);
		holder.iv_delete = (ImageView) convertView
				.findViewById(R.id.iv_delete_photo);
			ImageBean beans=imagelist.get(position);
			// 路径为空或"-1"时显示添加图片按钮
			if (StringUtils.isEmpty(beans.getImagePath().toString())||beans.getImagePath().toString().equals("-1")) {
				holder.iv_project.setBackgroundResource(R.drawable.add_image_selector);
				// 添加格盖上“添加”二字；删除按钮和它的字在同一个外框里，隐藏外框
				convertView.findViewWithTag("add_word").setVisibility(View.VISIBLE);
				((View) holder.iv_delete.getParent()).setVisibility(View.GONE);
			}else {
				((View) holder.iv_delete.getParent()).setVisibility(View.VISIBLE);
				// This BitmapDrawable constructor takes no Resources and is deprecated, which is
				// why getView carries SuppressWarnings.
				Drawable drawable = new BitmapDrawable(imagelist.get(position).getBit());
				holder.iv_project.setBackgroundDrawable(drawable);
			}
		holder.iv_project.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A click on the add tile (empty or "-1" path) opens the image picker. Any other tile opens
				// PhotoActivity with its list position as the "ID" extra.
				if (StringUtils.isEmpty(imagelist.get(position).getImagePath().toString())
						|| imagelist.get(position).getImagePath().equals("-1")) {
					ImageUtils.startImageActivity(activity, false, false);
				} else {
					Intent intent=new Intent(activity,PhotoActivity.class);
					intent.putExtra("ID", position);
					activity.startActivity(intent);
				}
			}
		});

		// 删除按钮监听
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing an entry shifts later entries down one place. notifyDataSetChanged
				// redraws every row, so the positions captured by new listeners match the list
				// again.
				imagelist.remove(position);
				PhotoActivity.bitmap.remove(position-1);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_project;
		public ImageView iv_delete;
	}
}
