/*
 * Feeds a list view with room rows; each row shows the room picture, a room type label mapped from
 * the ward type, and the floor. Rows are inflated once and then reused through a view holder
 * stored in the view's tag, so every field of a reused row is set again each time. The list is
 * held by reference, and its size is the row count.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepRoomListEntity;
import com.zalsabex.mobileh.datas.Types;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 入院登记里“其他房间”的列表：房间图片、房间类型、楼层。
 * 图片用调用方配置好的BitmapUtils加载。
 */
public class EntryHisRoomAdapter extends BaseAdapter {

	private Activity activity;
	private List<RepRoomListEntity> rooms;
	private BitmapUtils bitmapUtils;

	public EntryHisRoomAdapter(Activity activity, List<RepRoomListEntity> rooms, BitmapUtils bitmapUtils) {
		this.activity = activity;
		this.rooms = rooms;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (null == convertView) {
			// Inflated with a null parent, so the inflater does not apply layout parameters from
			// the row's root element.
			convertView = activity.getLayoutInflater().inflate(R.layout.room_item_view, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			// A reused row carries the holder that was set when it was first inflated.
			holderView = (HolderView) convertView.getTag();
		}
		RepRoomListEntity room = rooms.get(position);
		// 房间图片，没有地址时显示默认图（复用的行不留旧图）
		String logo = room.getLogo();
		if (!StringUtils.isEmpty(logo)) {
			bitmapUtils.display(holderView.ivRoomHead, logo, new CustomBitmapLoadCallBack());
		} else {
			holderView.ivRoomHead.setImageResource(R.drawable.person_default_img);
		}
		// 房间类型
		holderView.tvRoomName.setText(Types.getRoomTypeStrByRoomType(room.getWardType()));
		// 楼层
		holderView.tvLocationName.setText(room.getFloor());
		return convertView;
	}

	class HolderView {
		public ImageView ivRoomHead;
		public TextView tvRoomName;
		public TextView tvLocationName;

		public HolderView(View view) {
			ivRoomHead = (ImageView) view.findViewById(R.id.iv_room_head);
			tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
			tvLocationName = (TextView) view.findViewById(R.id.tv_location_name);
		}
	}
}
