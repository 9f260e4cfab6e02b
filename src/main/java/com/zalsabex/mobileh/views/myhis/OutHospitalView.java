/*
 * Shows a discharge summary for a patient: portrait, name, gender, age and summary text. The host
 * calls findViewByID to inflate and bind the views, then onCreateViewEnd to set the title and
 * configure the image loader. fillTextData fills the fields from a RepOutHospitalInfoEntity.
 * Because fillTextData uses that loader, it must run after onCreateViewEnd. Tapping the portrait
 * opens InHospitalActivity, and the back button closes the screen.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.base.widget.view.ReboundScrollView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.InHospitalActivity;
import com.zalsabex.mobileh.beans.response.RepOutHospitalInfoEntity;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

public class OutHospitalView implements FindByIDView, View.OnClickListener{

	
	
	private Activity activity;

	/**
	 * Static, so it is shared across instances; each onCreateViewEnd replaces and reconfigures it
	 * with this activity.
	 */
	private static BitmapUtils bitmapUtils;

	private View root;
	private CircleImageView ivHeadImg;
	private TextView tvVipName;
	private TextView tvVipSex;
	private ReboundScrollView scrollview;
	private TextView tvMsgContent;
	private TextView tvAge;
	private RelativeLayout llLogin;
	private ImageButton btnLeft;
	private TextView tvTitle;
	private Button btnRight;

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(R.layout.out_hospital_view, null);
		ivHeadImg = (CircleImageView) root.findViewById(R.id.iv_head_img);
		tvVipName = (TextView) root.findViewById(R.id.tv_vip_name);
		tvVipSex = (TextView) root.findViewById(R.id.tv_vip_sex);
		scrollview = (ReboundScrollView) root.findViewById(R.id.scrollview);
		tvMsgContent = (TextView) root.findViewById(R.id.tv_msg_content);
		tvAge = (TextView) root.findViewById(R.id.tv_age);
		llLogin = (RelativeLayout) root.findViewById(R.id.ll_login);
		btnLeft = (ImageButton) root.findViewById(R.id.btn_left);
		tvTitle = (TextView) root.findViewById(R.id.tv_title);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		
		btnLeft.setOnClickListener(this);
		ivHeadImg.setOnClickListener(this);
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		tvTitle.setText("出院小结");
		btnRight.setVisibility(View.GONE);
		
		// The loader is set up here, so fillTextData before this call would hit a null
		// bitmapUtils.
		initBitmapUtils();
	}
	
	private void initBitmapUtils() {
        bitmapUtils = BitmapHandler.getBitmapUtils(activity);
        bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
        // The same placeholder is used while loading and on failure, and RGB_565 stores 2 bytes
        // per pixel instead of 4.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

	public void fillTextData(RepOutHospitalInfoEntity result) {
		// Loads the portrait from the entity's value asynchronously through the shared loader.
		bitmapUtils.display(ivHeadImg, result.getPortrait(),new CustomBitmapLoadCallBack());
		tvVipName.setText(result.getDisplayName());
		tvMsgContent.setText(result.getDischargeAbstract());
		// The age number gets the unit suffix appended, so an age of 35 displays as "35岁".
		tvAge.setText(result.getAge()+"岁");
		// The gender code is mapped to a display name through Types.
		tvVipSex.setText(Types.getGenderNameByCode(result.getGender()));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.iv_head_img:
			// Opens InHospitalActivity on top of this screen without finishing it or passing any
			// data.
			activity.startActivity(new Intent(activity,InHospitalActivity.class));
			break;
		default:
			break;
		}
	}
}
