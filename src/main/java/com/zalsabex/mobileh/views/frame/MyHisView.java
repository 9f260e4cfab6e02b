/*
 * Builds the health-record page by inflating its layout, binding the header views, and routing
 * taps on the profile, authentication, visit-list and record rows to screens opened through
 * OpenActivityOp. The host must call findViewByID first, which sets app and configures the shared
 * bitmapUtils. It then calls onCreateViewEnd, which stores the activity the click handlers pass on
 * and fills the header from the current user bean through reloadData.
 */
package com.zalsabex.mobileh.views.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

/**
 * 我的健康档案
 * 
 */

public class MyHisView implements FindByIDView ,View.OnClickListener{

	private LinearLayout llPersonInfo;
	private CircleImageView ivHead;
	private TextView tvName;
	private TextView tvState;
	private FrameLayout llApplyAuth;
	private LinearLayout llBillList;
	private LinearLayout llMedicalHistory;
	private BaseApplication app;
	private Activity activity;

	/**
	 * Static, so every instance shares one loader. Each findViewByID call reconfigures it to show
	 * the default portrait while loading and on failure, and to use RGB_565, which takes two bytes
	 * per pixel instead of four.
	 */
	public static BitmapUtils bitmapUtils;

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// app must be set here because reloadData and onClick both read the user bean and auth
		// state from it.
		app = (BaseApplication)activity.getApplication();
		View view = activity.getLayoutInflater().inflate(
				R.layout.my_his_view, null);
		llPersonInfo = (LinearLayout) view.findViewById(R.id.ll_person_info);
		// 为item设置点击事件
		llPersonInfo.setOnClickListener(this);
		ivHead =  (CircleImageView) view.findViewById(R.id.iv_head_img);
		tvName =  (TextView) view.findViewById(R.id.tv_name);
		// 认证状态
		tvState =  (TextView) view.findViewById(R.id.tv_state);
		llApplyAuth =  (FrameLayout) view.findViewById(R.id.ll_apply_authent);
		llApplyAuth.setOnClickListener(this);
		llBillList =  (LinearLayout) view.findViewById(R.id.ll_visit_list);
		llBillList.setOnClickListener(this);
		llMedicalHistory =  (LinearLayout) view.findViewById(R.id.ll_visit_record);
		llMedicalHistory.setOnClickListener(this);

		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Saved before reloadData runs; onClick hands this activity to every screen or dialog it
		// opens, so this call has to come before any row is tapped.
		this.activity = activity;
		reloadData();
	}
	
	/**
	 * Public so the header can be refreshed again later; a null user bean leaves every view as it
	 * was.
	 */
	public void reloadData() {
		RepLoginBean userbean = app.getUserBean();
		if (userbean != null){
			// An empty portrait URL skips loading, so the image view keeps its current picture.
			if (!StringUtils.isEmpty(userbean.getPortrait())){
				L.i("URL-->"+userbean.getPortrait());
				bitmapUtils.display(ivHead, userbean.getPortrait(), new CustomBitmapLoadCallBack());
			}
				
			String userName = userbean.getDisplayName();
			if (userName == null)
				userName = "";
			tvName.setText(userName);
			int authState = userbean.getAuthState();
			// Logged in, authState 0, 1 and 2 map to fill in info, apply for authentication, and
			// authenticated, and any other value leaves the previous text. Logged out, the label
			// always says not logged in.
			if (ConfigureData.isLogin) {
				if (authState == 0) {
					tvState.setText("完善信息");
				} else if (authState == 1) {
					tvState.setText("申请认证");
				} else if (authState == 2) {
					tvState.setText("已认证");
				}
			} else {
				tvState.setText("未登录");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_person_info) {
			OpenActivityOp.openPersonDocActivity(activity);
		} else if (v.getId() == R.id.ll_apply_authent) {
			// This branch reads the state from app rather than from the bean. A just-registered
			// user gets the fill-info dialog, an unauthenticated user gets a confirm dialog whose
			// confirm button opens authentication, and an authenticated user only sees a toast.
			if (app.getAuthState() == Types.AuthState.JustReg.value) {//已注册
				OpenActivityOp.openFillDefaultInfoDialog(activity, true);
			} else if (app.getAuthState() == Types.AuthState.UnAuth.value) {//未认证
				OpenActivityOp.openCommonTipDialog(activity, "", "认证后查看完整就诊信息", true,
						"不需要", "去认证",
						new CommonTipDialog.CommonTipDialogListener() {
							@Override
							public void cancel() {
							}

							@Override
							public void submit() {
								OpenActivityOp.openAuthentActivity(activity);
							}
						});
			} else if (app.getAuthState() == Types.AuthState.Auth.value) {
				T.showShort(activity, "已认证");
			}

		} else if (v.getId() == R.id.ll_visit_list) {
			OpenActivityOp.openBillListActivity(activity);
		} else if (v.getId() == R.id.ll_visit_record) {
			OpenActivityOp.openMedicalHistoryActivity(activity);
		}

	}
}
