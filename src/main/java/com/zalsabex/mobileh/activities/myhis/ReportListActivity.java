/*
 * Shows a paged list of the user's reports. On start it shows a loading dialog and requests the
 * first page of fifteen entries, and the reply is handed to the view as a list.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqGetReportListBean;
import com.zalsabex.mobileh.beans.response.RepReportListBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.ReportListView;

import java.util.ArrayList;
import java.util.List;

public class ReportListActivity extends BaseActivity<ReportListView> {

	private BaseApplication app;
	
	DefaultBaseCommand<ArrayList<RepReportListBean>> commReportList = new DefaultBaseCommand<ArrayList<RepReportListBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.GET_REPORT_LIST);
		}

		// getType gives the element class and getClz the container, so the reply is decoded as a
		// list of RepReportListBean.
		@Override
		public Class<RepReportListBean> getType() {
			return RepReportListBean.class;
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public void success(ArrayList<RepReportListBean> result) {
			dismisDialog();
			baseView.setData(result);
		}

		@Override
		public void failure(int code, String message) {
			dismisDialog();
			super.failure(code, message);
		}

	};

	@Override
	protected Class<ReportListView> getVuClass() {
		return ReportListView.class;
	}

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
		// Only this first load shows the dialog; getReportList itself opens none, though both
		// reply paths dismiss it.
		showDialog();
		getReportList(1);
	}

	/**
	 * 获取报告列表
	 */
	public void getReportList(int pageNo) {
		ReqGetReportListBean bean = new ReqGetReportListBean();
		bean.setPageNo(pageNo);
		// Page size is fixed at 15, and pageNo is sent as given.
		bean.setPageSize(15);
		bean.setToken(app.getToken());
		app.getiCommunicationService().getReportList(commReportList, bean);
	}

}
