/*
 * Fetches one medical history record and shows it. onFillData reads the record id from the
 * "intent_data" extra and the record type from "intent_data_sec". getHistoryDetail sends both,
 * together with the token and hospital code. The reply is handed to the view, and the loading
 * dialog opened at the start is closed on either outcome.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryDetailBean;
import com.zalsabex.mobileh.beans.response.RepHistoryDetailBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.MedicalHistoryDetailView;

public class MedicalHistoryDetailActivity extends
		BaseActivity<MedicalHistoryDetailView> {
	private BaseApplication app;

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();

		Intent intent = getIntent();

		String detailTid = intent
				.getStringExtra("intent_data");
		// Defaults to 0 when the launching intent carries no record type.
		int recordType = intent
				.getIntExtra("intent_data_sec", 0);
		getHistoryDetail(detailTid, recordType);
	}

	/**
	 * Opens the loading dialog before sending. Both callbacks of commMedicalHistoryDetail close
	 * it, so every call opens and later clears one dialog.
	 */
	public void getHistoryDetail(String historyID, int recordType) {
		showDialog();
		ReqMedicalHistoryDetailBean codeBean = new ReqMedicalHistoryDetailBean();
		codeBean.setTid(historyID);
		codeBean.setToken(app.getToken());
		codeBean.setInstitutionCode(app.getHisCode());
		codeBean.setRecordType(recordType);

		app.getiCommunicationService().medicalHistoryDetail(
				commMedicalHistoryDetail, codeBean);
	}

	@Override
	protected Class<MedicalHistoryDetailView> getVuClass() {
		return MedicalHistoryDetailView.class;
	}

	DefaultBaseCommand<RepHistoryDetailBean> commMedicalHistoryDetail = new DefaultBaseCommand<RepHistoryDetailBean>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.DETAIL);
		}

		@Override
		public Class<RepHistoryDetailBean> getClz() {
			return RepHistoryDetailBean.class;
		}

		@Override
		public void success(final RepHistoryDetailBean result) {
			dismisDialog();
			baseView.setData(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};
}
