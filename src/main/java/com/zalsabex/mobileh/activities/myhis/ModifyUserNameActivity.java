/*
 * Drives the flow for changing the login name: it checks the entered name, sends a verification
 * code, then submits the new name. Each public request method opens the shared loading dialog and
 * sends its request with a command whose callbacks close that dialog. On success the view moves to
 * its next step: the new-phone page after the check, the countdown after a code is sent, the
 * success page after the change. On failure the server message is shown as a toast. A RESULT_OK
 * result for request code 101 also closes this activity.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqChangeLoginNameBean;
import com.zalsabex.mobileh.beans.request.ReqUserIsExistBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.myhis.ModifyUserNameView;

public class ModifyUserNameActivity extends BaseActivity<ModifyUserNameView>{
	private BaseApplication app;
	/**
	 * One loading dialog shared by all three requests. openLoadingDialog receives the current
	 * instance each time, and every success and failure path dismisses it.
	 */
	private CustomDialog dialog;
    /**
     * Holds the request last passed to userIsExist.
     */
    private ReqUserIsExistBean isExistBean;

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
	}

	@Override
	protected Class<ModifyUserNameView> getVuClass() {
		return ModifyUserNameView.class;
	}

	/**
	 * Each command's success and failure hand off to the activity methods below. error only defers
	 * to BaseCommand, and getBaseInfo is left empty.
	 */
	private BaseCommand<RepCommBean> commandUserIsExist = new BaseCommand<RepCommBean>(){

		@Override
		public void success(RepCommBean result) {
			userIsExistSuccess(result);
		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {

		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);// 如果有特殊处理请重写
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);// 如果有特殊处理请重写
			// super.failure runs first; the dialog is then dismissed and the message shown.
			userIsExistFailure(code, message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.UserIsExist);
		}

	};
	
	private BaseCommand<RepCommBean> commandSendVerifyCode = new BaseCommand<RepCommBean>(){

		@Override
		public void success(RepCommBean result) {
			L.i("success:" + result.toString());
			// The countdown starts before the dialog is dismissed; this success path does not go
			// through sendAuthCodeSuccess.
			baseView.startTimeCounter();
			OpenActivityOp.dismisLoadingDialog(dialog);
		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {

		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);// 如果有特殊处理请重写
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);// 如果有特殊处理请重写
			sendAuthCodeFailure(code, message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.SendVerifyCode);
		}

	};
	
	private BaseCommand<RepCommBean> commandChangeLoginName = new BaseCommand<RepCommBean>(){

		@Override
		public void success(RepCommBean result) {
			changeLoginNameSuccess(result);
		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {

		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);// 如果有特殊处理请重写
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);// 如果有特殊处理请重写
			changeLoginNameFailure(code, message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.changeLoginName);
		}

	};
	
	
	
    /**
     * 用户名操作
     * @param reqCodeBean
     */
	public void userIsExist(ReqUserIsExistBean reqCodeBean) {
        // Keeping the returned dialog in the field makes it the one the later callbacks dismiss.
        dialog = OpenActivityOp.openLoadingDialog(dialog, ModifyUserNameActivity.this);
        isExistBean = reqCodeBean;
        app.getiCommunicationService().userIsExist(commandUserIsExist, reqCodeBean);
    }
	
	/**
     * 发送验证码
     * @param reqCodeBean
     */
	public void sendAuthCode(ReqAuthCodeBean reqCodeBean) {
        dialog = OpenActivityOp.openLoadingDialog(dialog, ModifyUserNameActivity.this);
        app.getiCommunicationService().sendVerifyCode(commandSendVerifyCode, reqCodeBean);
    }
	
	/**
     * 修改用户名
     * @param reqCodeBean
     */
	public void changeLoginName(
			ReqChangeLoginNameBean reqCodeBean) {
        dialog = OpenActivityOp.openLoadingDialog(dialog, ModifyUserNameActivity.this);
        app.getiCommunicationService().changeLoginName(commandChangeLoginName, reqCodeBean);
    }
	
	
	/**
     * 获取验证码成功
     */
	public void sendAuthCodeSuccess(RepCommBean result) {
    	
    }
	
	/**
     * 获取验证码失败
     */
	public void sendAuthCodeFailure(int code, String message) {
        OpenActivityOp.dismisLoadingDialog(dialog);
        T.showShort(ModifyUserNameActivity.this, message);
    }
	
	/**
     * userIsExist用户名已存在成功
     */
	public void userIsExistSuccess(RepCommBean result) {
		OpenActivityOp.dismisLoadingDialog(dialog);
        L.i("success:" + result.toString());
        baseView.jumpToNewPhoneView();
    }
	
	/**
     * userIsExist用户名已存在失败
     */
	public void userIsExistFailure(int code, String message) {
		OpenActivityOp.dismisLoadingDialog(dialog);
        T.showShort(ModifyUserNameActivity.this, message);
    }
	
	/**
     * changeLoginName修改用户名成功
     */
	public void changeLoginNameSuccess(RepCommBean result) {
        OpenActivityOp.dismisLoadingDialog(dialog);
        L.i("success:" + result.toString());
        baseView.jumpToSuccessView();
    }
	
	/**
     * changeLoginName修改用户名失败
     */
	public void changeLoginNameFailure(int code, String message) {
		OpenActivityOp.dismisLoadingDialog(dialog);
        T.showShort(ModifyUserNameActivity.this, message);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both conditions must hold: any other request code, or a result that is not RESULT_OK,
		// leaves this activity open. closeActivityForResult receives no data intent.
		if (resultCode == RESULT_OK && requestCode == 101) {
			OpenActivityOp.closeActivityForResult(
					this, null);
		}
	}
}
