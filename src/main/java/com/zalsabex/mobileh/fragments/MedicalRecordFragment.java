/*
 * Shows the medical-record screen through MedicalRecordView and keeps its message count current.
 * Each onResume builds a ReqDiseaseSumBean from the application's device ID and, when a user is
 * logged in, that user's token, then posts it through msgSumCommand. The command's success
 * callback passes the returned counts to the view. onFillData triggers the hospital-choice
 * refresh, and the remaining public methods forward login changes and guide queries to the view
 * when it exists.
 */
package com.zalsabex.mobileh.fragments;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.beans.request.ReqDiseaseSumBean;
import com.zalsabex.mobileh.beans.response.ResponseMessageSumBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.views.frame.MedicalRecordView;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordFragment extends BaseFragment<MedicalRecordView> {

	/**
	 * Set only through getUserLogin; a null argument leaves the previous value in place.
	 */
	private UserBean userLogin;
	/**
	 * Request command for the system message sum, reused on every resume. getClz and getType
	 * describe the expected response as a List of ResponseMessageSumBean.
	 */
	private BaseCommand<ArrayList<ResponseMessageSumBean>> msgSumCommand = new BaseCommand<ArrayList<ResponseMessageSumBean>>() {

		@Override
		public void success(ArrayList<ResponseMessageSumBean> result) {
			// Each returned bean's count is passed to the view in list order, so with several
			// entries the last one is applied last.
			for (ResponseMessageSumBean bean : result) {

				L.e("result.getDataCount()=" + bean.getDataCount());
				baseView.initMessageIsRead(bean.getDataCount());
			}

		}

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.MESSAEGES.GET_SYS_MESSAGES_SUM);
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public Class<ResponseMessageSumBean> getType() {
			return ResponseMessageSumBean.class;
		}

	};

	@Override
	protected void onFillData() {
		super.onFillData();
		// Runs after the base fill step, so the view already exists when changeChooseHis is
		// called.
		changeData();
	}

	@Override
	protected Class<MedicalRecordView> getVuClass() {
		return MedicalRecordView.class;
	}

	public void changeData() {
		baseView.changeChooseHis();
	}

	public void onLoginChange() {
		// The view can be null before creation or after teardown, and then the login change is
		// dropped.
		if (baseView != null) {
			baseView.onLoginChange();
		}
	}

	public void getUserLogin(UserBean userBean) {
		if (userBean != null) {
			this.userLogin = userBean;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (baseView != null) {
			baseView.onDestory();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		BaseApplication app = (BaseApplication) getActivity().getApplication();
		ReqDiseaseSumBean dto = new ReqDiseaseSumBean();
		dto.setDeviceId(app.getDeviceID());
		// Interface type 0 is sent in both branches. Only the token depends on a logged-in user.
		if (app.getUserBean() != null) {
			dto.setInterfaceType(0);
			dto.setToken(app.getUserBean().getToken());
		} else {
			dto.setInterfaceType(0);
		}
		// Built fresh on each resume, so returning to the screen re-requests the count with the
		// current login state.
		msgSumCommand.request(dto).post();

	}

	public boolean isGuideVisibility() {

		// Returns false rather than failing when the view or its guide view has not been created.
		if (baseView != null && baseView.guideView != null) {
			return baseView.guideView.isShowGuide();
		}
		return false;
	}
}
