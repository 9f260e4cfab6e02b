/*
 * Shows a paged list of the user's medical history records. onFillData opens the loading dialog
 * and requests page 1. getHistoryList is public, so further pages can be fetched by passing
 * another page number. Each reply goes to the view, and the dialog is closed on both success and
 * failure.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryListBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.MedicalHistoryView;

import java.util.ArrayList;
import java.util.List;

public class MedicalHistoryActivity extends BaseActivity<MedicalHistoryView> {
	private BaseApplication app;

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
		showDialog();
		getHistoryList(1);
	}
	
	/**
	 * Builds the request with a fixed page size of 15 and the stored hospital code. It is sent
	 * only when the application and its communication service are present.
	 */
	public void getHistoryList(int pageNo){
		ReqMedicalHistoryListBean codeBean=new ReqMedicalHistoryListBean(app.getToken());
		codeBean.setPageNo(pageNo);
		codeBean.setPageSize(15);
		codeBean.setInstitutionCode(app.getHisCode());
		if(app!=null&&app.getiCommunicationService()!=null)
		app.getiCommunicationService().medicalHistoryList(
				commMedicalHistoryList, codeBean);
	}

	@Override
	protected Class<MedicalHistoryView> getVuClass() {
		return MedicalHistoryView.class;
	}

	DefaultBaseCommand<ArrayList<RepMedicalHistoryBean>> commMedicalHistoryList = new DefaultBaseCommand<ArrayList<RepMedicalHistoryBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.LIST);
		}

		@Override
		public Class<RepMedicalHistoryBean> getType() {
			return RepMedicalHistoryBean.class;
		}

		// getClz and getType together describe the reply as a list whose elements are
		// RepMedicalHistoryBean.
		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public void success(final ArrayList<RepMedicalHistoryBean> result) {
			dismisDialog();
			baseView.setData(result);
		}

		@Override
		public void failure(int code, String message) {
			// The dialog is closed on failure too, so the loading indicator does not stay up after
			// an error.
			super.failure(code, message);
			dismisDialog();
		}
	};
}
