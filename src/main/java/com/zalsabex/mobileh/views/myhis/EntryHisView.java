/*
 * Builds and drives the admission-registration screen. findViewByID inflates the layout and caches
 * every widget. onCreateViewEnd then configures the image loader and hides the bed-number and
 * chosen-room rows. setData fills in the patient details and shows either the bed row or the room
 * card. initRoomListView lists other rooms; tapping one stores it and opens the room screen, and
 * onChangeRoomOK later redraws the room section from that stored entry, while roomTid and
 * hasChosenRoom decide what the see-room row opens.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.EntryHisActivity;
import com.zalsabex.mobileh.adapters.EntryHisRoomAdapter;
import com.zalsabex.mobileh.beans.response.RepEntryHisBean;
import com.zalsabex.mobileh.beans.response.RepRoomBean;
import com.zalsabex.mobileh.beans.response.RepRoomListEntity;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 入院登记view
 */
public class EntryHisView implements FindByIDView, View.OnClickListener {
	/** 上下文引用 */
	private EntryHisActivity activity;

	/** 左边按钮 */
	private ImageButton btnLeft;

	/** 标题 */
	private TextView tvTitle;

	/** 右边按钮 */
	private Button btnRight;

	/**
	 * Static and configured in onCreateViewEnd. setData, onChangeRoomOK and the room adapter all
	 * display images through it, so onCreateViewEnd must run before any of them.
	 */
	private static BitmapUtils bitmapUtils;

	private CircleImageView ivHeadImg;

	private TextView tvName;

	private TextView tvSex;

	private TextView tvAge;

	private TextView tvPrice;

	private TextView tvEntryDate;

	private TextView tvDeptName;

	private TextView tvResult;

	private LinearLayout llBedDes;

	private LinearLayout llBedNo;

	private TextView tvBedNo;

	private LinearLayout llChoosedRoom;

	private CircleImageView cvRoomHead;

	private TextView tvRoomName;

	private TextView tvLocationName;

	private TextView tvDes;

	private LinearLayout llOtheRoom;

	private ZrcListView lvRooms;

	private LinearLayout llToSeeRoom;

	/**
	 * Id of the room currently shown as chosen. It is set by setData and onChangeRoomOK, passed as
	 * the first id by the see-room row and as the second id when another room is tapped.
	 */
	private String roomTid;

	private EntryHisRoomAdapter roomAdapter;

	/**
	 * Static holder for the room last tapped in the list. onChangeRoomOK reads it and does nothing
	 * while it is still null.
	 */
	private static RepRoomListEntity roomListEntity;

	/**
	 * Starts true and becomes false only when setData receives no ward info; onChangeRoomOK sets
	 * it back to true. It selects which request the see-room row sends.
	 */
	private boolean hasChosenRoom = true;

	@Override
	public View findViewByID(Activity activity) {
		// The cast requires the host to be an EntryHisActivity; any other activity type throws
		// ClassCastException here.
		this.activity = (EntryHisActivity) activity;
		View view = activity.getLayoutInflater().inflate(R.layout.entry_his_view, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);// 隐藏了右边按钮
		tvTitle.setText("入院登记");

		ivHeadImg = (CircleImageView) view.findViewById(R.id.iv_head_img);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		tvSex = (TextView) view.findViewById(R.id.tv_sex);
		tvAge = (TextView) view.findViewById(R.id.tv_age);
		tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvEntryDate = (TextView) view.findViewById(R.id.tv_entry_date);
		tvDeptName = (TextView) view.findViewById(R.id.tv_dept_name);
		tvResult = (TextView) view.findViewById(R.id.tv_result);
		llBedDes = (LinearLayout) view.findViewById(R.id.ll_bed_des);
		llBedNo = (LinearLayout) view.findViewById(R.id.ll_bed_no);
		tvBedNo = (TextView) view.findViewById(R.id.tv_bed_no);
		llChoosedRoom = (LinearLayout) view.findViewById(R.id.ll_choosed_room);
		cvRoomHead = (CircleImageView) view.findViewById(R.id.iv_room_head);
		tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
		tvLocationName = (TextView) view.findViewById(R.id.tv_location_name);
		tvDes = (TextView) view.findViewById(R.id.tv_des);
		llOtheRoom = (LinearLayout) view.findViewById(R.id.ll_othe_room);
		lvRooms = (ZrcListView) view.findViewById(R.id.lv_rooms);

		llToSeeRoom = (LinearLayout) view.findViewById(R.id.ll_to_see_room);
		// Only the back button and this row get click listeners, so onClick has just those two ids
		// to handle.
		llToSeeRoom.setOnClickListener(this);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		// Both room rows start hidden, and setData or onChangeRoomOK reveals one of them once room
		// data is known.
		llBedNo.setVisibility(View.GONE);
		llChoosedRoom.setVisibility(View.GONE);
		LvUtil.setStyleview(activity, lvRooms);
	}

	/**
	 * 
	 * Description: [填充数据]<br>
	 */
	public void setData(RepEntryHisBean result) {
		// A null result leaves the screen untouched. Within it, each empty string is skipped, so
		// that widget keeps whatever text the layout gave it.
		if (result != null) {
			String portrait = result.getPortrait();
			if (!StringUtils.isEmpty(portrait)) {
				bitmapUtils.display(ivHeadImg, portrait, new CustomBitmapLoadCallBack());
			}

			String displayName = result.getDisplayName();
			if (!StringUtils.isEmpty(displayName)) {
				tvName.setText(displayName);
			}

			int genderInt = result.getGender();
			String genderName = Types.getGenderNameByCode(genderInt);
			tvSex.setText(genderName);

			int age = result.getAge();
			// Unlike the string fields, gender and age are always written; an age of 35 shows as
			// 35岁.
			tvAge.setText(age + "岁");

			String priceStr = result.getPriceStr();
			if (!StringUtils.isEmpty(priceStr)) {
				tvPrice.setText(priceStr);
			}

			Long admittingDate = result.getAdmittingDate();
			if (admittingDate != null) {
				// The millisecond timestamp is formatted as year, month and day with Chinese unit
				// characters. A null date leaves the field as laid out.
				String inDate = DateUtils.formatLongToString("yyyy年MM月dd日", admittingDate);
				tvEntryDate.setText(inDate);
			}

			String deptName = result.getDeptName();
			if (!StringUtils.isEmpty(deptName)) {
				tvDeptName.setText(deptName);
			}

			String ad = result.getAd();
			if (!StringUtils.isEmpty(ad)) {
				tvResult.setText(ad);
			}

			RepRoomBean room = result.getWardInfo();
			if (room != null) {
				// Stored before the level check so the see-room row can pass it whichever row ends
				// up shown.
				roomTid = room.getTid();
				int roomLevel = room.getWardLevel();
				// Level 1 reveals only the bed-number row. Any other level fills and shows the
				// room card with the ward's own type name, logo and floor.
				if (roomLevel == 1) {
					// 床位号
					llBedNo.setVisibility(View.VISIBLE);
				} else {
					llChoosedRoom.setVisibility(View.VISIBLE);
					tvRoomName.setText(room.getWardTypeName());
					String roomHead = room.getLogo();
					if (!StringUtils.isEmpty(roomHead)) {
						bitmapUtils.display(cvRoomHead, roomHead, new CustomBitmapLoadCallBack());
					}

					String floor = room.getFloor();
					if (!StringUtils.isEmpty(floor)) {
						tvLocationName.setText(floor);
					}
				}
			} else {
				// With no ward, the see-room row later opens the room screen without any room id.
				hasChosenRoom = false;
				// 没有选床的情况
				llChoosedRoom.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public BaseView.FindViewType getFindViewType() {

		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.ll_to_see_room:
			// The chosen-room branch passes roomTid as the first id, while the else branch passes
			// no id at all. The numeric arguments go to OpenActivityOp unchanged.
			if (hasChosenRoom) {
				// 有床位
				OpenActivityOp.openVipRoomActivity(activity, 123002, 114,
						roomTid, null);
			} else {
				OpenActivityOp.openVipRoomActivity(activity, 123003, 113, null,
						null);
			}

			break;
		default:
			break;
		}
	}

	public void initRoomListView(final List<RepRoomListEntity> result) {
		// The adapter shares the static bitmapUtils, so onCreateViewEnd must already have run.
		roomAdapter = new EntryHisRoomAdapter(activity, result, bitmapUtils);
		lvRooms.setAdapter(roomAdapter);
		// Runs after setAdapter because the height calculation reads its rows from the list's
		// adapter.
		getTotalHeightOfListView(lvRooms);
		lvRooms.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view, int position, long id) {
				// The tapped entry is kept in roomListEntity before the room screen opens, so
				// onChangeRoomOK can show it once the choice succeeds. Both the tapped room's id
				// and the current roomTid are passed.
				roomListEntity = result.get(position);
				OpenActivityOp.openVipRoomActivity(activity, 123001,
						112, roomListEntity.getTid(), roomTid);

			}
		});
		roomAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * Description: [这个是选床成功后需回调的更新选床视图的方法]<br>
	 */
	public void onChangeRoomOK() {
		// Does nothing if no room has been tapped in the list.
		if (roomListEntity != null) {
			roomTid = roomListEntity.getTid();
			hasChosenRoom = true;
			int roomLevel = roomListEntity.getWardLevel();
			if (roomLevel == 1) {
				// 床位号
				llBedNo.setVisibility(View.VISIBLE);
				// Unlike setData, this hides the room card explicitly, because an earlier choice
				// may have shown it.
				llChoosedRoom.setVisibility(View.GONE);
			} else {
				llChoosedRoom.setVisibility(View.VISIBLE);
				int roomType = roomListEntity.getWardType();
				// The card title comes from mapping the ward type through Types, not from a name
				// on the entry.
				String roomTypeName = Types.getRoomTypeStrByRoomType(roomType);
				tvRoomName.setText(roomTypeName);
				String roomHead = roomListEntity.getLogo();
				if (!StringUtils.isEmpty(roomHead)) {
					bitmapUtils.display(cvRoomHead, roomHead, new CustomBitmapLoadCallBack());
				}

				String floor = roomListEntity.getFloor();
				if (!StringUtils.isEmpty(floor)) {
					tvLocationName.setText(floor);
				}
			}
		}

	}

	/**
	 * listview的高度
	 * 
	 * @param listView
	 */
	public void getTotalHeightOfListView(ZrcListView listView) {
		// Sizes the list to the sum of all its rows, so it shows every row at once. Without an
		// adapter nothing changes.
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View mView = mAdapter.getView(i, null, listView);
				// Each row is built fresh and measured with no size limit, which gives its natural
				// height regardless of the list's current bounds.
				mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

				totalHeight += mView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Three 120px rows with a 2px divider give 360 + 2×2 = 364. With zero rows the result
			// is 0.
			params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}

}
