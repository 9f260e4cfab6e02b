/*
 * Drives a profile-completion flow through three server commands. A card-number check moves the
 * view to the full-information step, a profile update finishes the flow, and a verification-code
 * request hands over to the authentication screen. Requests go through the application's
 * communication service, and each command's callbacks route into the matching success or failure
 * method here. The update and verification requests show a loading dialog held in this class's own
 * field, and each of their outcomes closes it; the card check shows none.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqCheckCardNoBean;
import com.zalsabex.mobileh.beans.request.ReqUpdatePersonBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.myhis.PersonDocCompleteView;

public class PersonDocCompleteActivity extends BaseActivity<PersonDocCompleteView>{
	
	private BaseApplication app;
	/**
	 * Declared in this class, so the loading dialog opened and dismissed by these methods is this
	 * field, not one inherited from the base activity.
	 */
	private CustomDialog dialog;
	
	/**
	 * 发送验证码
	 */
	private BaseCommand<RepCommBean> commandSendVerifyCode = new BaseCommand<RepCommBean>() {

		@Override
		public void success(RepCommBean result) {
			sendVerifySuccess(result);
		}

		// Overridden with an empty body, so this command does nothing with the base-info hook.
		@Override
		public void getBaseInfo(RepCommBean baseInfo) {
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}
		
		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			OpenActivityOp.dismisLoadingDialog(dialog);
		}
		
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			// Failure goes to sendVerifyFailure, which only closes the dialog; any further
			// handling comes from super.failure.
			sendVerifyFailure(code,message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.SendVerifyCode);
		}
	};
	
	/**
	 * 完华返回值
	 */
	private BaseCommand<RepLoginBean> commandPersonDocComplete = new BaseCommand<RepLoginBean>() {

		@Override
		public void success(RepLoginBean result) {
			updatePersonSuccess(result);
		}

		@Override
		public Class<RepLoginBean> getClz() {
			return RepLoginBean.class;
		}
		
		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			OpenActivityOp.dismisLoadingDialog(dialog);
		}
		
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			updatePersonFailure(code,message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.UpdatePerson);
		}
	};
	
	/**
	 * 验证身份证
	 */
	private BaseCommand<RepCommBean> commandCheckCardNo = new BaseCommand<RepCommBean>() {

		@Override
		public void success(RepCommBean result) {
			checkCardNoSuccess(result);
		}

		// Empty override here too, so the card check also ignores the base-info hook.
		@Override
		public void getBaseInfo(RepCommBean baseInfo) {
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}
		
		@Override
		public void error(Throwable throwable) {
			// There is no dialog to close because checkCardNo never opens one.
			super.error(throwable);
		}
		
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			checkCardNoFailure(code,message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.CheckCardNo);
		}
	};
	
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
	}
	
	public void updatePerson(ReqUpdatePersonBean codeBean) {
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		// tid and token are always overwritten from the application, so callers only need to fill
		// the profile fields.
		codeBean.tid = app.getTid() ;
		codeBean.token = app.getToken() ;
		app.getiCommunicationService().udpatePerson(commandPersonDocComplete, codeBean);
	}
	
	public void updatePersonSuccess(RepLoginBean result) {
		OpenActivityOp.dismisLoadingDialog(dialog);
		// On success, the stored auth state is reset to the UnAuth value before the view moves on.
		// The display name is copied only when the server returned a body.
		app.setAuthState(Types.AuthState.UnAuth.value);
		baseView.jumpToSuccessInfo();
		if (result != null) {
			app.getUserBean().setDisplayName(result.getDisplayName());
		}
		// Broadcast with the plain action UPDATE_HIS_INFO so any receiver registered for it can
		// react; the intent carries no extras.
		Intent intent = new Intent("UPDATE_HIS_INFO");  
		sendBroadcast(intent);
	}
	
	public void updatePersonFailure(int code,String message) {
		OpenActivityOp.dismisLoadingDialog(dialog);
		T.showShort(PersonDocCompleteActivity.this, message);
	}

	public void sendVerifyCode() {
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		// The code is requested for the stored user name with the AUTH code type.
		ReqAuthCodeBean codeBean = new ReqAuthCodeBean(app.getUserName(), Types.AuthCodeType.AUTH);
		app.getiCommunicationService().sendVerifyCode(commandSendVerifyCode, codeBean);
	}
	
	public void sendVerifySuccess(RepCommBean result) {
		OpenActivityOp.dismisLoadingDialog(dialog);
		// The authentication screen is opened before this one is closed, so back navigation does
		// not return to this form.
		OpenActivityOp.openAuthentActivity(this);
		OpenActivityOp.closeActivity(this);
	}
	
	public void sendVerifyFailure(int code,String message) {
		OpenActivityOp.dismisLoadingDialog(dialog);
	}
	
	public void checkCardNo(String cardNo) {
		// Sent without a loading dialog, which is why the card-check callbacks dismiss none.
		ReqCheckCardNoBean cardBean = new ReqCheckCardNoBean(cardNo, app.getToken());
		app.getiCommunicationService().checkCardNo(commandCheckCardNo, cardBean);
	}
	
	public void checkCardNoSuccess(RepCommBean result) {
		baseView.jumpToFullInfo();
	}
	
	public void checkCardNoFailure(int code,String message) {
		T.showShort(PersonDocCompleteActivity.this, message);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 102 is handled. The returned city name is shown, and
		// the input is re-checked so the view can react to the newly filled field.
		if ( resultCode == RESULT_OK &&  requestCode==102 ){
			String cityName = data.getStringExtra("intent_data");
			baseView.setCityName(cityName);
			baseView.checkInputFullInfo();
		}
	}

	@Override
	protected Class<PersonDocCompleteView> getVuClass() {
		return PersonDocCompleteView.class;
	}

}
