/*
 * Loads the discharge information for one hospital visit and shows it. onFillData reads the visit
 * number from the "intent_data" extra and sends it with the token and hospital code. The reply
 * fills the view's text. Failure is left to DefaultBaseCommand's handling, and no loading dialog
 * is involved.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqLeaveHisResultBean;
import com.zalsabex.mobileh.beans.response.RepOutHospitalInfoEntity;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.OutHospitalView;

public class OutHospitalActivity extends BaseActivity<OutHospitalView> {
	private BaseApplication app;
	private String curNO;

	@Override
	protected Class getVuClass() {
		return OutHospitalView.class;
	}

	@Override
	protected void onFillData() {
		app = (BaseApplication) getApplication();
		curNO = getIntent().getStringExtra("intent_data");
		// The request is built and sent directly in onFillData; no separate method exists to send
		// it again.
		ReqLeaveHisResultBean resultBean = new ReqLeaveHisResultBean();
		resultBean.setVisitingNo(curNO);
		resultBean.setToken(app.getToken());
		resultBean.setInstitutionCode(app.getHisCode());
		app.getiCommunicationService().leaveHisResult(commLeaveHisResult,
				resultBean);
	}

	DefaultBaseCommand<RepOutHospitalInfoEntity> commLeaveHisResult = new DefaultBaseCommand<RepOutHospitalInfoEntity>() {

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.MEDICALHISTORY.LEAVE_HIS_RESULT);
		}

		@Override
		public Class<RepOutHospitalInfoEntity> getClz() {
			return RepOutHospitalInfoEntity.class;
		}

		@Override
		public void success(RepOutHospitalInfoEntity result) {
			baseView.fillTextData(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};
}
