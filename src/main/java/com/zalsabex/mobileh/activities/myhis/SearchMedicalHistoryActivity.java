/*
 * Searches the user's medical history. Nothing is requested on start; each getHistoryList call
 * sends the time range and search text with the application's token, and the decoded list is
 * passed to the view.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryListBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.SearchMedicalHistoryView;

import java.util.ArrayList;
import java.util.List;

public class SearchMedicalHistoryActivity extends BaseActivity<SearchMedicalHistoryView> {

	private BaseApplication app;
	DefaultBaseCommand<ArrayList<RepMedicalHistoryBean>> commMedicalHistoryList = new DefaultBaseCommand<ArrayList<RepMedicalHistoryBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.LIST);
		}

		// The element type is paired with the List container in getClz, so the reply is decoded as
		// a list of RepMedicalHistoryBean.
		@Override
		public Class<RepMedicalHistoryBean> getType() {
			return RepMedicalHistoryBean.class;
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public void success(ArrayList<RepMedicalHistoryBean> result) {
			dismisDialog();
			baseView.setData(result);
		}
		
		@Override
		public void failure(int code, String message) {
			// Base failure handling runs before the dialog is dismissed, the reverse of the order
			// used in the report list.
			super.failure(code, message);
			dismisDialog();
		}

	};

	@Override
	protected Class<SearchMedicalHistoryView> getVuClass() {
		return SearchMedicalHistoryView.class;
	}

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
	}

	public void getHistoryList(String startTime, String endTime,String content) {
		// The token is read from the application at call time, and the time bounds and search text
		// are passed through unchanged. No dialog is opened here, even though both reply paths
		// dismiss one.
		ReqMedicalHistoryListBean codeBean = new ReqMedicalHistoryListBean(app.getToken());
		codeBean.setStartSearchTime(startTime);
		codeBean.setEndSearchTime(endTime);
		codeBean.setSearchConetent(content);
		app.getiCommunicationService().medicalHistoryList(commMedicalHistoryList, codeBean);
	}

}
