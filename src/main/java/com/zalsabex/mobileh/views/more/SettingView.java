/*
 * Builds the settings screen for SettingActivity. findViewByID binds the widgets, registers this
 * class as their click listener and shows the app version name. onCreateViewEnd sets the title and
 * the notification checkbox, and labels the login/logout button through ChangeLoginState. onClick
 * sends a tap to the change-password screen, to closing the screen, or to the login or
 * confirmed-logout flow.
 */
package com.zalsabex.mobileh.views.more;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.more.SettingActivity;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;

public class SettingView implements FindByIDView, View.OnClickListener {

	private SettingActivity activity;
	/** 退出/登录按钮 */
	private Button btnLogout;
	/** 左侧返回键 */
	private ImageButton ibLeft;
	/** 右侧按钮 */
	private Button btnRight;
	/** 标题 */
	private TextView tvTitle;
	/** 版本号 */
	private TextView tvVersionCode;
	/** 版本更新 */
	private LinearLayout llVersionRefresh;
	/** 修改密码 */
	private LinearLayout llModifyPw;
	/** 是否通知消息 */
	private CheckBox cbNotifySetting;
	private BaseApplication app;

	public SettingView() {

	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// The host must be a SettingActivity, otherwise the cast throws; the logout dialog needs
		// its reqLogout and clearLoginInfo.
		this.activity = (SettingActivity) activity;
		app = (BaseApplication) activity.getApplication();
		View view = this.activity.getLayoutInflater().inflate(R.layout.setting_view, null);
		String versionName = AppUtils.getVersionName(activity);
		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);
		btnLogout = (Button) view.findViewById(R.id.btn_login_out);
		btnLogout.setOnClickListener(this);

		llModifyPw = (LinearLayout) view.findViewById(R.id.ll_modify_password);
		llVersionRefresh = (LinearLayout) view.findViewById(R.id.ll_version_refresh);
		cbNotifySetting = (CheckBox) view.findViewById(R.id.cb_notify_setting);
		tvVersionCode = (TextView) view.findViewById(R.id.tv_version_name);
		tvVersionCode.setText(versionName);
		llModifyPw.setOnClickListener(this);
		llVersionRefresh.setOnClickListener(this);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		tvTitle.setText(activity.getText(R.string.system_setting));
		btnRight.setVisibility(View.GONE);
		// Push notifications show as on when no user bean exists; otherwise the checkbox follows
		// the user's push flag.
		boolean isPush = true;
		RepLoginBean userBean = app.getUserBean();
		if (userBean != null)
			isPush = app.getUserBean().isPush();
		cbNotifySetting.setChecked(isPush);
		ChangeLoginState();

	}

	@Override
	public void onClick(View v) {
		int rid = v.getId();
		if (rid == R.id.ll_modify_password) {
			// open 修改密码页面
			OpenActivityOp.openChangePasswordActivity(activity);
		} else if (rid == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		} else if (rid == R.id.btn_login_out) {
			// Login state is read when the button is tapped, so the action matches the current
			// state rather than the label set at creation.
			if (ConfigureData.isLogin) {
				OpenActivityOp.openCommonTipDialog(activity, "温馨提示", "确定退出?", true, "取消", "确认退出",
						new CommonTipDialog.CommonTipDialogListener() {

							@Override
							public void submit() {
								// Sends the logout request, clears the locally stored login, then
								// returns to the main screen; cancelling leaves everything
								// unchanged.
								activity.reqLogout();
								activity.clearLoginInfo();
								OpenActivityOp.openMainActivity(activity);
							}

							@Override
							public void cancel() {
							}
						});
			} else {
				// A guest is sent to login, which then opens the main screen.
				OpenActivityOp.openLoginActivityEndOpenMain(activity);
			}
		}
	}

	/**
	 * Reads the global login flag on every call, so calling it again after the login state changes
	 * relabels the button to match.
	 */
	public void ChangeLoginState() {
		L.i("isLogin:" + ConfigureData.isLogin);
		if (ConfigureData.isLogin) {
			btnLogout.setText(activity.getResources().getString(R.string.logout));
		} else {
			btnLogout.setText(activity.getResources().getString(R.string.login));
		}
	}

}
