/*
 * Settings screen backed by SettingView that handles logging out and refreshing the login display.
 * reqLogout sends a logout request with the user's tid and token. Only the failure callback clears
 * local login state: it resets the global login flag, drops the user bean and asks the view to
 * redraw. success and getBaseInfo are overridden with empty bodies. A result from a screen started
 * with request code 101 also triggers a redraw.
 */
package com.zalsabex.mobileh.activities.more;

import android.content.Intent;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqLogoutBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.views.more.SettingView;

public class SettingActivity extends BaseActivity<SettingView>{

	private CustomDialog dialog;
	private BaseApplication app;

	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
	}

	@Override
	protected Class<SettingView> getVuClass() {
		return SettingView.class;
	}
	
	/**
	 * 退出登录
	 */
	public void reqLogout(){
		logout(new ReqLogoutBean(app.getTid(),app.getToken()));
	}
	
	/**
	 * 清除自动登录和更换登录按钮
	 */
	public void clearLoginInfo(){
		// The flag and user bean are cleared before the view is told to change, so the redraw
		// happens after the state change.
		ConfigureData.isLogin = false;
		app.setUserBean(null);
		baseView.ChangeLoginState();
	}
	
	/**
	 * 退出登录的接口
	 */
	public void logout(ReqLogoutBean codeBean){
		// Unlike the other screens, this request opens no loading dialog.
		RequestEntity<RepCommBean> request = commandLogout.request(codeBean);
		request.post();
	}
	
	private BaseCommand<RepCommBean> commandLogout = new BaseCommand<RepCommBean>() {
		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.LogoutAction);
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			// Only a failure response clears the local login; a thrown error leaves it unchanged.
			clearLoginInfo();
		}

		@Override
		public void success(RepCommBean result) {
		}
		
		@Override
		public void getBaseInfo(RepCommBean baseInfo) {
		}
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 101 with RESULT_OK redraws the login state; any other code or a
		// cancelled result is ignored.
		if(requestCode == 101 && resultCode == RESULT_OK){
			baseView.ChangeLoginState();
		}
	}
}
