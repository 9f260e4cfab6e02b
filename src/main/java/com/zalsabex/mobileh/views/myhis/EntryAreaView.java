/*
 * Fills the ward-admission screen from one RepEntryAreaBean: patient details, ward information,
 * diagnosis and the attending doctors, and opens the admission notice on demand. findViewByID
 * inflates the layout and finds each field; onCreateViewEnd then configures the image loader that
 * setData uses for every portrait, so it must run before setData. setData writes each value that
 * is present and adds a tappable card per doctor that opens that doctor's profile by tid.
 * setYouMustKnow stores the notice content and only then wires up the notice button.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.EntryAreaActivity;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.response.RepEntryAreaBean;
import com.zalsabex.mobileh.beans.response.RepRoomBean;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

/**
 * 入区登记，入院须知
 */
public class EntryAreaView implements FindByIDView,View.OnClickListener
{
	private EntryAreaActivity activity;
	
	private ImageButton btnLeft;
	private Button btnRight;
	private TextView tvTitle;
	private CircleImageView ivHeadImg;
	private TextView tvName;
	private TextView tvSex;
	private TextView tvAge;
	private TextView tvHisNo;
	private TextView tvEntryTime;
	private TextView tvDeptName;
	private TextView tvRoomLevel;
	private TextView tvBaseBed;
	private TextView tvResult;
	private TextView tvResultTime;
	private LinearLayout llHisDoc;
	private LinearLayout llMainDoc;
	private Button btnInhosNtk;
	/**
	 * Static, so shared by every instance; null until onCreateViewEnd sets it.
	 */
	private static BitmapUtils bitmapUtils;
	/**
	 * Notice content handed to the web view when the notice button is tapped.
	 */
	private String data;
	
	@Override
	public View findViewByID(Activity activity)
	{
		this.activity=(EntryAreaActivity) activity;
		View view=activity.getLayoutInflater().inflate(R.layout.entry_area_view, null);
		btnLeft=(ImageButton) view.findViewById(R.id.btn_left);
		tvTitle=(TextView) view.findViewById(R.id.tv_title);
		btnRight=(Button) view.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);
		tvTitle.setText("入区登记");
		ivHeadImg=(CircleImageView) view.findViewById(R.id.iv_head_img);
		tvName=(TextView) view.findViewById(R.id.tv_name);
		tvSex=(TextView) view.findViewById(R.id.tv_sex);
		tvAge=(TextView) view.findViewById(R.id.tv_age);
		tvHisNo=(TextView) view.findViewById(R.id.tv_his_no);
		tvEntryTime=(TextView) view.findViewById(R.id.tv_entry_time);
		tvDeptName=(TextView) view.findViewById(R.id.tv_dept_name);
		tvRoomLevel =(TextView) view.findViewById(R.id.tv_room_level);
		tvBaseBed=(TextView) view.findViewById(R.id.tv_base_bed);
		tvResult=(TextView) view.findViewById(R.id.tv_result);
		tvResultTime=(TextView) view.findViewById(R.id.tv_result_time);
		llHisDoc=(LinearLayout) view.findViewById(R.id.ll_his_doc);
		llMainDoc=(LinearLayout) view.findViewById(R.id.ll_main_doc);
		btnInhosNtk=(Button) view.findViewById(R.id.btn_inhos_ntk);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType()
	{
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity)
	{
		// Portraits show the default person image while loading and when loading fails; RGB_565
		// uses two bytes per pixel instead of four.
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
	}
	public void setYouMustKnow(String data)
	{
		this.data=data;
		// The button gets its listener only here, so taps before setYouMustKnow do nothing.
		btnInhosNtk.setOnClickListener(this);
	}
	@Override
	public void onClick(View v)
	{
		if(v.getId()==R.id.btn_left)
		{
			OpenActivityOp.closeActivity(activity);
		}else if(v.getId()==R.id.btn_inhos_ntk)
		{
			// Opens the web view in NeedToKnow mode, passing the stored content as its last
			// argument.
			OpenActivityOp.openWebViewByType(activity, Types.WebViewType.NeedToKnow, null, "住院须知", data);
		}
	}
	public void setData(RepEntryAreaBean result)
	{
		// A null result leaves the screen unchanged.
		if(result!=null)
		{
			String portrait=result.getPortrait();
			// Empty or missing strings are skipped, so those fields keep whatever text the layout
			// gives them.
			if(!StringUtils.isEmpty(portrait))
			{
				bitmapUtils.display(ivHeadImg, portrait, new CustomBitmapLoadCallBack());
			}
			String displayName=result.getDisplayName();
			if(!StringUtils.isEmpty(displayName))
			{
				tvName.setText(displayName);
			}
			int genderInt=result.getGender();
			// The gender code is mapped to display text by Types.
			String genderName=Types.getGenderNameByCode(genderInt);
			tvSex.setText(genderName);
			int age=result.getAge();
			tvAge.setText(age+"岁");
			// The admission date is a primitive long and is always formatted, unlike diagnoseDate,
			// which can be null.
			long date=result.getHospitalizedDate();
			tvEntryTime.setText(DateUtils.formatLongToString("yyyy年MM月dd日", date));
			String hisNo=result.getHospitalizedNo();
			if(!StringUtils.isEmpty(hisNo))
			{
				tvHisNo.setText(hisNo);
			}
			String deptName=result.getDeptName();
			if(!StringUtils.isEmpty(deptName))
			{
				tvDeptName.setText(deptName);
			}
			String ad=result.getAd();
			if(!StringUtils.isEmpty(ad))
			{
				tvResult.setText(ad);
			}
			RepRoomBean room=result.getWardInfo();
			if(room!=null)
			{
				int roomLevel=room.getWardLevel();
				String floor=room.getFloor();
				tvBaseBed.setText(floor);
				// Ward level 1 shows the ordinary label and any other level shows the VIP label;
				// the floor text is set in both cases.
				if(roomLevel==1)
				{
					tvRoomLevel.setText("普通病床");
					tvBaseBed.setText(floor);
				}else{
					tvRoomLevel.setText("VIP病床");
				}
			}
			// Boxed Long, so the diagnosis time is left blank when the server omits it.
			Long diagnoseDate=result.getDiagnoseDate();
			if(diagnoseDate!=null)
			{
				tvResultTime.setText(DateUtils.formatLongToString("yyyy年MM月dd日", diagnoseDate));
			}
			final DocBean primaryBean=result.getPrimary();
			if(primaryBean!=null)
			{
				// A new doctor card is inflated with no parent and filled from primaryBean before
				// being added to llMainDoc.
				View view=activity.getLayoutInflater().inflate(R.layout.doc_item,null);
				ImageView ivHeadImg=(ImageView) view.findViewById(R.id.iv_head_img);
				TextView tvName=(TextView) view.findViewById(R.id.tv_name);
				TextView tvDocTitle=(TextView) view.findViewById(R.id.tv_doc_title);
				TextView tvGoodAt=(TextView) view.findViewById(R.id.tv_good_at);
				String priPort=primaryBean.getPortrait();
				if(!StringUtils.isEmpty(priPort))
				{
					bitmapUtils.display(ivHeadImg, priPort, new CustomBitmapLoadCallBack());
				}
				tvName.setText(primaryBean.getDisplayName());
				tvDocTitle.setText(primaryBean.getLevelName());
				view.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						String tid=primaryBean.getTid();
						// A doctor with an empty tid gets a card whose tap opens nothing.
						if(!StringUtils.isEmpty(tid))
						{
							OpenActivityOp.openDocInfoActivity(activity, "", primaryBean.getTid());
						}
					}
				});
				// Each setData call adds another card; cards from earlier calls are not removed.
				llMainDoc.addView(view);
			}
			// The resident doctor is built the same way but goes into llHisDoc.
			final DocBean resident=result.getResident();
			if(resident!=null)
			{
				View view=activity.getLayoutInflater().inflate(R.layout.doc_item,null);
				ImageView ivHeadImg=(ImageView) view.findViewById(R.id.iv_head_img);
				TextView tvName=(TextView) view.findViewById(R.id.tv_name);
				TextView tvDocTitle=(TextView) view.findViewById(R.id.tv_doc_title);
				TextView tvGoodAt=(TextView) view.findViewById(R.id.tv_good_at);
				String priPort=resident.getPortrait();
				if(!StringUtils.isEmpty(priPort))
				{
					bitmapUtils.display(ivHeadImg, priPort, new CustomBitmapLoadCallBack());
				}
				tvName.setText(resident.getDisplayName());
				tvDocTitle.setText(resident.getLevelName());
				view.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						
						String tid=resident.getTid();
						if(!StringUtils.isEmpty(tid))
						{
							OpenActivityOp.openDocInfoActivity(activity, "", resident.getTid());
						}
					}
				});
				llHisDoc.addView(view);
			}
		}
		
	}

}
