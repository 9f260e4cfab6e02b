/*
 * Loads one inpatient visit's detail and the hospital's notice text, then passes both to the view.
 * onFillData reads the visit number from the "intent_data" extra and sends two independent
 * requests through the application's communication service. Each request carries the stored token
 * and hospital code. The replies come back through separate command objects, in either order, and
 * each fills only its own part of the view. No loading dialog is opened here.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqEntryHisDetailBean;
import com.zalsabex.mobileh.beans.request.ReqEntryHisNoticeBean;
import com.zalsabex.mobileh.beans.response.RepHospitalizedDetailEntity;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.InHospitalView;

public class InHospitalActivity extends BaseActivity<InHospitalView> {

	private BaseApplication app;
	/**
	 * Visit number read once in onFillData and sent as the visiting number of the detail request;
	 * it is null when the extra is absent.
	 */
	private String curNo;

	@Override
	protected Class getVuClass() {
		return InHospitalView.class;
	}

	@Override
	protected void onFillData() {
		// Must be set before either request is built, because both read the token and hospital
		// code from it.
		app = (BaseApplication) getApplication();
		curNo = getIntent().getStringExtra("intent_data");
		getHospitalizedDetail();
		getYouMustKnow();
	}

	private void getYouMustKnow() {
		ReqEntryHisNoticeBean noticeBean = new ReqEntryHisNoticeBean();
		noticeBean.setHospitalCode(app.getHisCode());
		noticeBean.setToken(app.getToken());
		app.getiCommunicationService().entryHisnotice(commEntryHistoryNotice,
				noticeBean);
	}

	private void getHospitalizedDetail() {
		ReqEntryHisDetailBean detailBean = new ReqEntryHisDetailBean();
		detailBean.setVisitingNo(curNo);
		detailBean.setToken(app.getToken());
		detailBean.setInstitutionCode(app.getHisCode());
		app.getiCommunicationService().entryHisDetail(commEntryHistoryDetail,
				detailBean);
	}

	/**
	 * Field initializers run when the activity is constructed, so this command already exists when
	 * onFillData sends its request. getClz names the type the reply is read as.
	 */
	DefaultBaseCommand<RepHospitalizedDetailEntity> commEntryHistoryDetail = new DefaultBaseCommand<RepHospitalizedDetailEntity>() {

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.MEDICALHISTORY.ENTRY_HIS_DETAIL);
		}

		@Override
		public Class<RepHospitalizedDetailEntity> getClz() {
			return RepHospitalizedDetailEntity.class;
		}

		@Override
		public void success(RepHospitalizedDetailEntity result) {
			baseView.fillTextData(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};

	DefaultBaseCommand<String> commEntryHistoryNotice = new DefaultBaseCommand<String>() {

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.MEDICALHISTORY.ENTRY_HIS_NOTICE);
		}

		@Override
		public Class<String> getClz() {
			return String.class;
		}

		@Override
		public void success(String result) {
			// Logs the raw notice text at error level before it is shown.
			L.e(result);
			baseView.setYouMustKnow(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};
}
