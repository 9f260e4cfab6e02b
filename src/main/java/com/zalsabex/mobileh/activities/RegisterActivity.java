/*
 * Runs the registration and password reset screens. The view calls sendAuthCode, checkCode,
 * preLogin or forgetPassword, and each sends a request through the application's communication
 * service or a BaseCommand. The matching command callback then moves the view to its next page or
 * closes the screen. After registration succeeds, the returned user and sign keys are stored and
 * two channel requests run in turn: initRequest fetches common keys and a download URL, then
 * channelRequest registers the phone number on the channel side. The channel registration screen
 * then opens in a mode chosen from the response and from whether a given package is installed.
 */
package com.zalsabex.mobileh.activities;

import android.content.Intent;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.global.Constants;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.QEncodeUtil;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.net.RequestHandler;
import com.zalsabex.channel.register.net.RequestResultCallback;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.beans.channel.GetKeyBean;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqPreLogin;
import com.zalsabex.mobileh.beans.request.ReqRegisterBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.beans.response.RepPreLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.RegisterView;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<RegisterView> {
	public BaseApplication app;
	public static final int TYPE_USE_REGISTER = 1;
	public static final int TYPE_USE_FORGET_PASSWORD = 2;
	public static final int TYPE_REG_TEL = 11;
	public static final int TYPE_REG_CODE = 12;
	public static final int TYPE_REG_PASSWORD = 13;
	/**
	 * openLoadingDialog takes the current instance and its return replaces it, so every command
	 * callback dismisses whichever dialog an earlier call opened.
	 */
	private CustomDialog dialog;
	@Override
	protected void onFillData() {
		// Every request method below dereferences app, so they depend on this having run first.
		app = (BaseApplication) getApplication();
	}

	public void sendAuthCode(ReqAuthCodeBean reqCodeBean){
		// No loading dialog is opened here; on success commandSendVerifyCode starts the view's
		// countdown and moves it to the code entry page.
		app.getiCommunicationService().sendVerifyCode(commandSendVerifyCode,reqCodeBean);
	}
	
	public void checkCode(ReqAuthCodeBean checkCodeBean){
		// Opened before the request so that commandCheckCode can dismiss it on both success and
		// failure.
		dialog=OpenActivityOp.openLoadingDialog(dialog, this);
		app.getiCommunicationService().checkCode(commandCheckCode,checkCodeBean);
	}

	public void register(ReqRegisterBean reqBean) {
		// The entered password in the bean is overwritten by Utils.createSign's result before
		// sending, so commandRegister.success takes the response's password from the view's
		// UserBean instead.
		reqBean.userPwd = Utils.createSign(reqBean.userPwd); 
		reqBean.deviceId = app.getDeviceID();
		app.getiCommunicationService().register(commandRegister, reqBean);
	}

	public void forgetPassword(ReqRegisterBean reqBean) {
		dialog=OpenActivityOp.openLoadingDialog(dialog, this);
		app.getiCommunicationService().forgetPw(commandforgetPD, reqBean);
	}

	/**
	 * Pre-login copies whichever sign values are non-empty into the shared PRE_ constants, then
	 * asks the view to start registration.
	 */
	private BaseCommand<RepPreLoginBean> commandPreLogin = new BaseCommand<RepPreLoginBean>() {
		@Override
		public Class<RepPreLoginBean> getClz() {
			return RepPreLoginBean.class;
		}

		@Override
		public void success(RepPreLoginBean result) {
			if(result!=null){
				if (!StringUtils.isEmpty(result.getSIGN_LK())) {
					Constants.setPRE_SIGN_LK_AES(result.getSIGN_LK());
				}
				if (!StringUtils.isEmpty(result.getSIGN_LS())) {
					Constants.setPRE_SIGN_LS_APP(result.getSIGN_LS());
				}
				
				
				// Checked after the upper-case getters, so these win when both are present: if
				// SIGN_LK and signLk are both non-empty, PRE_SIGN_LK_AES ends up holding signLk.
				if (!StringUtils.isEmpty(result.getSignLk())) {
					Constants.setPRE_SIGN_LK_AES(result.getSignLk());
				}
				if (!StringUtils.isEmpty(result.getSignLs())) {
					Constants.setPRE_SIGN_LS_APP(result.getSignLs());
				}
				//prelogin 成功 可注册
				baseView.register();
			}
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			// Dismisses the dialog that preLogin opened.
			OpenActivityOp.dismisLoadingDialog(dialog);
			L.i("failure:" + code + "|message:" + message);
		}

		@Override
		public String getAction() {
			return com.zalsabex.mobileh.datas.Constants.IP_APP
					.concat(com.zalsabex.mobileh.datas.Constants.Login.preLoginAction);
		}
	};

	/**
	 * Registration is not sent from here; it starts from commandPreLogin.success through the view
	 * once the pre-sign keys are stored.
	 */
	public void preLogin() {
		ReqPreLogin preLogin = new ReqPreLogin(app.getDeviceID());
		dialog=OpenActivityOp.openLoadingDialog(dialog, this);
		RequestEntity<RepPreLoginBean> request = commandPreLogin
				.request(preLogin);
		request.post();
	}
	
	private BaseCommand<RepLoginBean> commandRegister = new BaseCommand<RepLoginBean>() {

		@Override
		public void success(RepLoginBean result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			if(result!=null){
				// When the view's UserBean has a non-empty password, it is copied into the
				// response, so app.setUserBean stores it along with the server fields.
				UserBean userBean = baseView.getUserBean();
				if(userBean!=null){
					String password = userBean.getPassword();
					if(!StringUtils.isEmpty(password)){
						result.setPassword(password);
					}
				}
				L.i("commandforgetPD:success:" + result.toString());
				T.showShort(RegisterActivity.this, "注册成功");
				app.setUserBean(result);
				ConfigureData.isLogin=true;
				// The Akey and Asign pair goes into the non-PRE sign constants, separate from the
				// values preLogin stored.
				Constants.setSIGN_LK_AES(result.getAkey());
				Constants.setSIGN_LS_APP(result.getAsign());
				// The screen stays open here; initRequest's and channelRequest's callbacks decide
				// whether it closes or opens the channel registration screen.
				initRequest();
				
			}
		}

		@Override
		public Class<RepLoginBean> getClz() {
			return RepLoginBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(RegisterActivity.this, message);
			L.i("failure:" + code + "|message:" + message);
		}

		@Override
		public String getAction() {
			return com.zalsabex.mobileh.datas.Constants.IP_APP
					.concat(com.zalsabex.mobileh.datas.Constants.Login.Register);
		}
	};
	private BaseCommand<RepCommBean> commandforgetPD = new BaseCommand<RepCommBean>() {

		@Override
		public void success(RepCommBean result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
				L.i("commandforgetPD:success:" + result.toString());
				T.showShort(RegisterActivity.this, "密码设置成功");
				// After a reset the screen closes; unlike register, no user or key state is
				// stored.
				OpenActivityOp.closeActivity(RegisterActivity.this);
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
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(RegisterActivity.this, message);
			L.i("failure:" + code + "|message:" + message);
		}

		@Override
		public String getAction() {
			return com.zalsabex.mobileh.datas.Constants.IP_APP
					.concat(com.zalsabex.mobileh.datas.Constants.Login.ForgotPwd);
		}
	};

	@Override
	protected Class<RegisterView> getVuClass() {
		return RegisterView.class;
	}
	
	/**
	 * Opens no dialog, so its callbacks dismiss none; a failure only shows the server message.
	 */
	private BaseCommand<RepCommBean> commandSendVerifyCode = new BaseCommand<RepCommBean>() {
		@Override
		public void success(RepCommBean result) {
			L.i("success:" + result.toString());
			baseView.countDown();
			baseView.jumpToInputCodePage();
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
			T.showShort(RegisterActivity.this, message);
			L.i("failure:" + code + "|message:" + message);
		}

		@Override
		public String getAction() {
			return com.zalsabex.mobileh.datas.Constants.IP_APP
					.concat(com.zalsabex.mobileh.datas.Constants.Login.SendVerifyCode);
		}

		// Empty override, so this command does nothing with the response's base info.
		@Override
		public void getBaseInfo(RepCommBean baseInfo) {
		}
	};
	
	private BaseCommand<RepCommBean> commandCheckCode = new BaseCommand<RepCommBean>() {
		@Override
		public void success(RepCommBean result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			// A verified code advances the view to the password step.
			baseView.jumpToInputPasswordPage();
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
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(RegisterActivity.this, message);
			L.i("failure:" + code + "|message:" + message);
		}

		@Override
		public String getAction() {
			return com.zalsabex.mobileh.datas.Constants.IP_APP
					.concat(com.zalsabex.mobileh.datas.Constants.Login.CheckCode);
		}
	};
	/**
	 * Posts a getKey request with no parameters. On success it copies the common secret and sign
	 * keys into the channel module's constants and the download URL into two static fields, then
	 * calls channelRequest. On failure it closes this activity with no result data.
	 */
	private void initRequest()
	{
		RequestResultCallback<GetKeyBean> callback = new RequestResultCallback<GetKeyBean>(
				this) {
			@Override
			public void onSuccess(ResultBaseBean<GetKeyBean> result) {
				L.d("initRequest========================"+result.getMsg());
				if (result != null) {
					GetKeyBean getKeyBean = result.getData();
					if (getKeyBean != null) {
						String apkDownloadUrl=getKeyBean.getAskdrUrl();
						com.zalsabex.channel.register.data.Constants.commonSecretKey = getKeyBean
								.getCommonSecretKey();
						com.zalsabex.channel.register.data.Constants.commonSignKey = getKeyBean
								.getCommonSignKey();
						ChannelRegisterSucceedAcitivity.apkDownloadUrl=apkDownloadUrl;
						OpenActivityOp.askDownloadUrl=apkDownloadUrl;
						
					}
					// Runs whenever result is non-null, even if its data was null, in which case
					// the channel constants keep their earlier values.
					channelRequest();
				}
			}

			@Override
			public void onFaild(String code, String msg) {
				OpenActivityOp.closeActivityForResult(RegisterActivity.this, null);
			}
		};
		HashMap<String, String> reqParms = new HashMap<String, String>();
		new RequestHandler("common.appInitRop.getKey",reqParms, callback)
				.post(this);
	}
	/**
	 * Set from outside through setUserBean; channelRequest reads the phone number and password
	 * from it.
	 */
	private UserBean userBean;
	public void setUserBean(UserBean user)
	{
		userBean=new UserBean();
		userBean=user;
	}
	
	/**
	 * Posts a channel registration for userBean's phone and signed password. The response code and
	 * isInstallAsk pick the mode passed to openChannelRegisterActivity, or close this screen.
	 */
	private void channelRequest()
	{
		RequestResultCallback<String> callback = new RequestResultCallback<String>(
				this) {
			@Override
			public void onSuccess(ResultBaseBean<String> result) {
				L.d("result================"+result.getMsg());
				if (result != null) {
					// For code "0000", mode 2 is used when the package is installed and mode 3
					// otherwise; any other code closes this screen.
					if("0000".equals(result.getCode()))
					{
						String phoneNo="";
						if(userBean!=null)
						{
							phoneNo=userBean.getPhoneNo();
						}
						if(isInstallAsk())
						{
							OpenActivityOp.openChannelRegisterActivity(RegisterActivity.this, 2,phoneNo);
						}
						else
						{
							OpenActivityOp.openChannelRegisterActivity(RegisterActivity.this, 3,phoneNo);
						}
					}
					else
					{
						OpenActivityOp.closeActivityForResult(RegisterActivity.this, null);
					}			
				}
			}

			@Override
			public void onFaild(String code, String msg) {
				// Only failure code "2104" can open the channel screen: with the package absent it
				// opens mode 1, for example, and with it installed it closes. Every other failure
				// code closes this screen.
				if("2104".equals(code))
				{
					L.d("isInstallAsk()==================="+isInstallAsk());
					if(isInstallAsk())
					{
						OpenActivityOp.closeActivityForResult(RegisterActivity.this, null);
					}
					else
					{
						String phoneNo="";
						if(userBean!=null)
						{
							phoneNo=userBean.getPhoneNo();
						}
						OpenActivityOp.openChannelRegisterActivity(RegisterActivity.this, 1,phoneNo);
					}
				}
				else
				{
					OpenActivityOp.closeActivityForResult(RegisterActivity.this, null);
				}
			}
		};
		HashMap<String, String> reqParms = new HashMap<String, String>();
		// With a null userBean nothing is posted and neither callback runs, so the screen stays as
		// it is.
		if (userBean!=null) {
			reqParms.put("countryCode","86");
			reqParms.put("phone",userBean.getPhoneNo());
			reqParms.put("source","9");
			reqParms.put("userRole","0");
			// Signed with QEncodeUtil.createSign, a different helper from the Utils.createSign
			// used in register.
			reqParms.put("userPwd",QEncodeUtil.createSign(userBean.getPassword()));
			new RequestHandler("ucenter.userInfo.chn_common_register", reqParms, callback)
					.post(this);
		}
		
	}
	/**
	 * 检测对应包名应用是否已经安装。
	 */
	public boolean isInstallAsk() {
		// The result picks the channel mode in both of channelRequest's callbacks.
		return AppUtils.checkPackage(this, "com.zalsabex.askdr");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request code 0 closes this screen; other codes and results are
		// ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				OpenActivityOp.closeActivityForResult(this, null);
				break;
			default:
				break;
			}
		}
		
	}
}
