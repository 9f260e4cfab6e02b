/*
 * Shows a patient's inpatient area: onFillData reads the visiting number from the intent_data
 * extra and fires two independent requests, one for the area details and one for the hospital's
 * admission notice. Only the area request shows a loading dialog, and only its callbacks dismiss
 * it. The notice text goes to the view with no dialog, and a failure there only runs the base
 * handling.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqEntryEreaBean;
import com.zalsabex.mobileh.beans.request.ReqEntryHisNoticeBean;
import com.zalsabex.mobileh.beans.response.RepEntryAreaBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.EntryAreaView;

public class EntryAreaActivity extends BaseActivity<EntryAreaView> {

	private BaseApplication app;
	/**
	 * This is the visiting number passed in by the opener; it is null if the extra is absent, and
	 * is then sent as is.
	 */
	private String curNo;

	DefaultBaseCommand<RepEntryAreaBean> commEntryArea = new DefaultBaseCommand<RepEntryAreaBean>() {

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.MEDICALHISTORY.ENTRY_AREA;
		}

		@Override
		public Class<RepEntryAreaBean> getClz() {
			return RepEntryAreaBean.class;
		}

		@Override
		public void success(RepEntryAreaBean result) {

			dismisDialog();
			baseView.setData(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};

	DefaultBaseCommand<String> commEntryHistoryNotice = new DefaultBaseCommand<String>() {

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.MEDICALHISTORY.ENTRY_HIS_NOTICE;
		}

		@Override
		public Class<String> getClz() {
			return String.class;
		}

		@Override
		public void success(String result) {
			// The raw notice text is logged at error level before it is shown.
			L.e(result);
			baseView.setYouMustKnow(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};

	@Override
	protected void onFillData() {
		super.onFillData();
		// app must be assigned before both requests, since each reads the token and HIS code from
		// it.
		app = (BaseApplication) getApplication();
		curNo = getIntent().getStringExtra("intent_data");
		entryHis(curNo);
		getYouMustKnow();
	}

	/**
	 * 获取患者住院区域信息
	 * 
	 * @param cureNo
	 */
	public void entryHis(String cureNo) {

		showDialog();
		ReqEntryEreaBean codeBean = new ReqEntryEreaBean();
		codeBean.setToken(app.getToken());
		codeBean.setVisitingNo(cureNo);
		// The area is looked up per visit number within the current HIS institution.
		codeBean.setInstitutionCode(app.getHisCode());
		app.getiCommunicationService().entryErea(commEntryArea, codeBean);
	}

	/**
	 * 获取住院必知
	 */
	private void getYouMustKnow() {
		ReqEntryHisNoticeBean noticeBean = new ReqEntryHisNoticeBean();
		noticeBean.setHospitalCode(app.getHisCode());
		noticeBean.setToken(app.getToken());
		app.getiCommunicationService().entryHisnotice(commEntryHistoryNotice, noticeBean);
	}

	@Override
	protected Class<EntryAreaView> getVuClass() {
		return EntryAreaView.class;
	}

}
