/*
 * Drives account authentication: on fill it requests a verification code for the stored user name,
 * and the view's countdown starts when that succeeds. authentInfo then submits the code the user
 * enters together with the app's tid and token. On success the auth state is set to authenticated,
 * the default visit card is cleared, a confirmation dialog is shown and the medical card list is
 * requested. The BaseApplication field is assigned in onFillData and read by every request method,
 * so none of them may run earlier.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.MedicalRecordCardBean;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqAuthentInfoBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalCardBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.AuthentView;

import java.util.ArrayList;
import java.util.List;

public class AuthentActivity extends BaseActivity<AuthentView> {

	private BaseApplication app;

	// 发送验证码
	private BaseCommand<RepCommBean> commandSendVerifyCode = new BaseCommand<RepCommBean>() {

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public String getAction() {
			// The endpoint is the app base address plus the send-verify-code path; the other
			// commands build theirs the same way.
			return Constants.IP_APP + Constants.Login.SendVerifyCode;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void success(RepCommBean result) {
			sendVerifySuccess(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			// The base handling runs first, then the server message is shown as a short toast.
			sendVerifyFailure(code, message);
		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {

		}
	};

	// 认证信息接口
	private BaseCommand<RepCommBean> commandAuthentInfo = new BaseCommand<RepCommBean>() {
		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.Login.AuthentInfo;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void success(RepCommBean result) {
			authentInfoSuccess(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			// Codes 1134 and 1135 get a blocking dialog whose buttons both close the activity with
			// a null result; any other code only toasts the message.
			if (code == 1134 || code == 1135) {
				CommonTipDialog commonTipDialog = OpenActivityOp.openCommonTipDialog(
						AuthentActivity.this, "认证失败", message, true, "", "知道了",
						new CommonTipDialog.CommonTipDialogListener() {

							@Override
							public void submit() {
								OpenActivityOp.closeActivityForResult(AuthentActivity.this, null);
							}

							@Override
							public void cancel() {
								OpenActivityOp.closeActivityForResult(AuthentActivity.this, null);
							}
						});

				commonTipDialog.showCancelButton(false);
				commonTipDialog.showDelButton(true);
			} else {
				authentInfoFailed(code, message);
			}

		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {

		}
	};

	/**
	 * Because getClz returns List and getType returns the element class, the response is parsed as
	 * a list of MedicalRecordCardBean.
	 */
	DefaultBaseCommand<ArrayList<MedicalRecordCardBean>> commCardList = new DefaultBaseCommand<ArrayList<MedicalRecordCardBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.Login.MedicalCardList;
		}

		@Override
		public Class<MedicalRecordCardBean> getType() {
			return MedicalRecordCardBean.class;
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public void success(ArrayList<MedicalRecordCardBean> result) {
			// The loading dialog is closed on both success and failure.
			dismisDialog();
			if (result != null && result.size() > 0) {
			}
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};

	@Override
	protected void onFillData() {
		super.onFillData();
		// This must run before sendVerifyCode, which reads the user name from app.
		app = (BaseApplication) getApplication();
		sendVerifyCode();

	}

	/**
	 * 发送验证码
	 */
	public void sendVerifyCode() {
		// The code is requested for the AUTH purpose of Types.AuthCodeType.
		ReqAuthCodeBean codeBean = new ReqAuthCodeBean(app.getUserName(), Types.AuthCodeType.AUTH);
		app.getiCommunicationService().sendVerifyCode(commandSendVerifyCode, codeBean);
	}

	public void sendVerifySuccess(RepCommBean result) {
		baseView.startCountDown();
	}

	public void sendVerifyFailure(int code, String message) {
		T.showShort(this, message);
	}

	/**
	 * 认证信息
	 */
	public void authentInfo(String authCode) {
		ReqAuthentInfoBean codeBean = new ReqAuthentInfoBean(app.getTid(), app.getToken(), authCode);
		app.getiCommunicationService().authentInfo(commandAuthentInfo, codeBean);
	}

	public void authentInfoSuccess(RepCommBean result) {
		T.showShort(this, R.string.authent_success);
		// The auth state is updated locally as soon as the server reports success.
		app.setAuthState(Types.AuthState.Auth.value);
		if (app != null && app.getUserBean() != null) {
			// The default visit card is reset to an empty string; the null checks skip this when
			// no user bean is loaded.
			app.getUserBean().setDefaultVisitCard("");
		}

		// Confirming closes the activity with a null result; the dialog's cancel does nothing.
		OpenActivityOp.openCommonTipDialog(this, "",
				"您已通过认证，可以在移动公卫上看到您的所有就诊信息", false, "", "确定", new CommonTipDialog.CommonTipDialogListener() {

					@Override
					public void submit() {
						OpenActivityOp.closeActivityForResult(AuthentActivity.this, null);
					}

					@Override
					public void cancel() {
					}
				});
		// This runs immediately, while the dialog is still open, not after the user confirms.
		getCardList();
	}

	public void getCardList() {
		ReqMedicalCardBean codeBean = new ReqMedicalCardBean();
		codeBean.setToken(app.getToken());
		app.getiCommunicationService().medicalCardList(commCardList, codeBean);
	}

	public void authentInfoFailed(int code, String message) {
		T.showShort(this, message);
	}

	@Override
	protected Class<AuthentView> getVuClass() {
		return AuthentView.class;
	}

}
