/*
 * Builds the inpatient-information screen. findViewByID inflates the layout and caches its
 * widgets. onCreateViewEnd sets the title, hides the right button and configures the shared image
 * loader. fillTextData then writes the portrait, age, diagnosis, doctor advice, name and gender.
 * setYouMustKnow stores the notice value and only then enables the notice button, which opens a
 * web view.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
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
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepHospitalizedDetailEntity;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

public class InHospitalView implements FindByIDView, View.OnClickListener {
	private View root;
	private RelativeLayout llLogin;
	private CircleImageView ivHeadImg;
	private Activity activity;
	private ImageButton btnLeft;

	private TextView tvTitle;

	private Button btnRight;

	/**
	 * Static, so every instance shares the loader last configured by initBitmapUtils. fillTextData
	 * draws the portrait through it, so onCreateViewEnd must run first.
	 */
	private static BitmapUtils bitmapUtils;

	private TextView tvVipName;

	private TextView tvVipSex;

	private TextView tvDiseaseName;

	private TextView tvAge;

	private TextView tvDocsIdea;

	private Button btnInhosNtk;

	/**
	 * Value handed to the web view when the notice button is pressed; it stays null until
	 * setYouMustKnow is called.
	 */
	private String youMustKnow;

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(R.layout.in_hospital_view, null);
		ivHeadImg = (CircleImageView) root.findViewById(R.id.iv_head_img);
		tvVipName = (TextView) root.findViewById(R.id.tv_vip_name);
		tvVipSex = (TextView) root.findViewById(R.id.tv_vip_sex);
		tvDiseaseName = (TextView) root.findViewById(R.id.tv_disease_name);
		tvDocsIdea = (TextView) root.findViewById(R.id.tv_docs_idea);
		btnInhosNtk = (Button) root.findViewById(R.id.btn_inhos_ntk);
		tvAge = (TextView) root.findViewById(R.id.tv_age);
		llLogin = (RelativeLayout) root.findViewById(R.id.ll_login);

		btnLeft = (ImageButton) root.findViewById(R.id.btn_left);
		tvTitle = (TextView) root.findViewById(R.id.tv_title);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Relies on findViewByID having already cached tvTitle and btnRight, so it must be called
		// after it.
		tvTitle.setText("住院信息");
		btnRight.setVisibility(View.GONE);// 隐藏了右边按钮
		initBitmapUtils();
	}

	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	/**
	 * The result must be non-null, since its getters are called directly. Only the portrait is
	 * guarded against an empty value; the text fields are set as given, and an age of 40 shows as
	 * 40岁.
	 */
	public void fillTextData(RepHospitalizedDetailEntity result) {
		String portrait = result.getPortrait();
		if (!StringUtils.isEmpty(portrait)) {
			bitmapUtils.display(ivHeadImg, result.getPortrait(), new CustomBitmapLoadCallBack());
		}

		tvAge.setText(result.getAge() + "岁");
		tvDiseaseName.setText(result.getDiagnose());
		tvDocsIdea.setText(result.getDoctorAdvice());
		tvVipName.setText(result.getDisplayName());
		tvVipSex.setText(Types.getGenderNameByCode(result.getGender()));

	}

	public void setYouMustKnow(String youMustKnow) {
		this.youMustKnow = youMustKnow;
		// The listener is attached only here, so the notice button ignores taps until this method
		// has been called.
		btnInhosNtk.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.btn_inhos_ntk:
			// Opens a NeedToKnow web view with a fixed title, passing the stored youMustKnow value
			// as the last argument.
			OpenActivityOp.openWebViewByType(activity, Types.WebViewType.NeedToKnow, null, "住院须知", youMustKnow);
			break;
		default:
			break;
		}
	}

}
