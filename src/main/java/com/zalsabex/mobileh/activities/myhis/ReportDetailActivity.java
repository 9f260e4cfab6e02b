/*
 * Loads and parses report details for one visit. The visit number, report type and report number
 * arrive as intent extras, and the type selects one of three requests: all reports of the visit, a
 * single test report, or a single check report. Each reply is parsed by hand from org.json objects
 * into report beans and passed to the view. Every request shows a loading dialog, and every reply
 * path closes it before parsing.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;

import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqGetReportListBean;
import com.zalsabex.mobileh.beans.response.CheckReportsBean;
import com.zalsabex.mobileh.beans.response.RepReportDetailBean;
import com.zalsabex.mobileh.beans.response.TestReportsBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.ReportDetailView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailActivity extends BaseActivity<ReportDetailView> {

	
	private BaseApplication app;
	private String curNo;
	/**
	 * Stays -1 when the extra is absent. Values 1 and 2 pick the test or check request; any other
	 * value sends no request at all.
	 */
	private int reportType = -1 ; // 1 检验 ， 2检查
	private String reportTid;
	
	DefaultBaseCommand<JSONObject> commGetReportByCurNo = new DefaultBaseCommand<JSONObject>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.GET_REPORT_BY_RECORD_ID);
		}

		@Override
		public Class<JSONObject> getClz() {
			return JSONObject.class;
		}

		@Override
		public void success(JSONObject result) {
			// Closed before parsing so a JSONException still leaves no dialog. On such an
			// exception the message is logged and the view keeps its previous content.
			dismisDialog();
			try {
				RepReportDetailBean bean = parseDetailByJsonObject(result) ;
				if ( bean != null ) {
					baseView.setData(bean);
				}
			} catch (JSONException e) {
				L.e(e.getMessage());
			}
		}
		
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}

	};

	/**
	 * 返回检验报告
	 */
	DefaultBaseCommand<JSONArray> commGetReportTest = new DefaultBaseCommand<JSONArray>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.GET_TEST_REPORT_DETAILS);
		}

		@Override
		public Class<JSONArray> getClz() {
			return JSONArray.class;
		}

		@Override
		public void success(JSONArray result) {
			dismisDialog();
			try {
				// If any entry lacks a required key, the whole list is dropped and the view is not
				// called.
				ArrayList<TestReportsBean> reportList = parseTestReportByObject(result);
				baseView.createTestReports(reportList);;
			} catch (JSONException e) {
				L.e(e.getMessage());
			}
		}
		
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}

	};
	
	/**
	 * 返回检查报告
	 */
	DefaultBaseCommand<JSONArray> commGetReportCheck = new DefaultBaseCommand<JSONArray>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.MEDICALHISTORY.GET_CHECK_REPORT_DETAILS);
		}

		@Override
		public Class<JSONArray> getClz() {
			return JSONArray.class;
		}

		@Override
		public void success(JSONArray result) {
			dismisDialog();
			try {
				// Same handling as the test reply: one incomplete entry drops the whole check
				// list.
				ArrayList<CheckReportsBean> checkList = parseCheckReportByObject(result);
				baseView.createCheckReports(checkList);;
			} catch (JSONException e) {
				L.e(e.getMessage());
			}
		}
		
		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}

	};
	@Override
	protected Class<ReportDetailView> getVuClass() {
		return ReportDetailView.class;
	}

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
		Intent intent = getIntent();
		curNo = intent.getStringExtra("intent_data");
		// getIntExtra falls back to -1 when the extra is missing, which routes to the full visit
		// detail.
		reportType = intent.getIntExtra("intent_data_sec", -1);
		reportTid = intent.getStringExtra("intent_data_thr");
		if ( reportType == -1 ) {
			getHistoryDetail();
		}else if ( reportType == 1 ) {
			getReportTest();
		}else if ( reportType == 2 ) {
			getReportCheck();
		}
	}

	/**
	 * 获取所有报告行信息
	 */
	public void getHistoryDetail() {
		showDialog();
		ReqGetReportListBean codeBean = new ReqGetReportListBean();
		// Visit number, institution code and token are common to all three requests; only the
		// single-report requests also send the report number taken from the intent.
		codeBean.setVisitingNo(curNo);
		codeBean.setInstitutionCode(app.getHisCode());
		codeBean.setToken(app.getToken());
		app.getiCommunicationService().getReportListByCurnNO(commGetReportByCurNo, codeBean);
	}
	
	/**
	 * 获取检验报告行信息
	 */
	public void getReportTest() {
		showDialog();
		ReqGetReportListBean codeBean = new ReqGetReportListBean();
		codeBean.setVisitingNo(curNo);
		codeBean.setInstitutionCode(app.getHisCode());
		codeBean.setToken(app.getToken());
		codeBean.setReportNo(reportTid);
		app.getiCommunicationService().getTestReportDetail(commGetReportTest, codeBean);
	}
	
	/**
	 * 获取检查报告行信息
	 */
	public void getReportCheck() {
		showDialog();
		ReqGetReportListBean codeBean = new ReqGetReportListBean();
		codeBean.setVisitingNo(curNo);
		codeBean.setInstitutionCode(app.getHisCode());
		codeBean.setToken(app.getToken());
		codeBean.setReportNo(reportTid);
		app.getiCommunicationService().getCheckReportDetail(commGetReportCheck, codeBean);
	}
	
	/**
	 * Builds the combined detail bean; a null object yields an empty bean with neither list set.
	 * getJSONArray throws JSONException when a key is missing or is not an array, so both
	 * checkReports and testReports are required, and a missing one aborts the parse.
	 */
	private RepReportDetailBean parseDetailByJsonObject(JSONObject obj) throws JSONException{
		RepReportDetailBean bean = new RepReportDetailBean();
		if ( obj != null ) {
			// 检查报告解析
			JSONArray checkArr = obj.getJSONArray("checkReports");
			ArrayList<CheckReportsBean> checkList = parseCheckReportByObject(checkArr);
			bean.setCheckReports(checkList);
			
			// 检验报告解析
			JSONArray testArr = obj.getJSONArray("testReports");
			if ( testArr != null ) {
				ArrayList<TestReportsBean> testList = parseTestReportByObject(testArr);
				bean.setTestReports(testList);;
			}
		}
		return bean;
	}
	
	/**
	 * Converts each object in the array into a CheckReportsBean, in array order; a null array
	 * gives an empty list. checkPoint is optional and stays unset when absent. Every other key is
	 * read with getString or getLong, which throw when the key is missing, so one incomplete entry
	 * aborts the whole list.
	 */
	public ArrayList<CheckReportsBean> parseCheckReportByObject(JSONArray checkArr ) throws JSONException {
		ArrayList<CheckReportsBean> checkList = new ArrayList<CheckReportsBean>();
		if ( checkArr != null ) {
			int length = checkArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject subObj = checkArr.getJSONObject(i);
				if ( subObj != null ) {
					CheckReportsBean check = new CheckReportsBean();
					check.setCheckConclusion(subObj.getString("checkConclusion"));
					check.setCheckMethod(subObj.getString("checkMethod"));
					if ( subObj.has("checkPoint") ) {
						check.setCheckPoint(subObj.getString("checkPoint"));
					}
					check.setCheckSee(subObj.getString("checkSee"));
					check.setDisplayName(subObj.getString("displayName"));
					// reportDate is read as a long number, not as a formatted string.
					check.setReportDate(subObj.getLong("reportDate"));
					check.setReportDoctor(subObj.getString("reportDoctor"));
					check.setReportName(subObj.getString("reportName"));
					check.setReviewDoctor(subObj.getString("reviewDoctor"));
					checkList.add(check);
				}
			}
		}
		return checkList;
	}
	
	/**
	 * Builds TestReportsBean entries, each with a header row and a grid of cells kept as strings.
	 * For example, tableHead ["Item","Value"] with tableRows [["A","1"],["B","2"]] gives a
	 * two-entry head list and two rows of two strings each. displayName, reportDate, reportName,
	 * tableHead and tableRows are all required keys.
	 */
	public ArrayList<TestReportsBean> parseTestReportByObject(JSONArray testArr ) throws JSONException {
		ArrayList<TestReportsBean> testList = new ArrayList<TestReportsBean>();
		if ( testArr != null ) {
			int length = testArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject subObj = testArr.getJSONObject(i);
				if (subObj != null ) {
					TestReportsBean test = new TestReportsBean();
					test.setDisplayName(subObj.getString("displayName"));
					test.setReportDate(subObj.getLong("reportDate"));
					test.setReportName(subObj.getString("reportName"));
					ArrayList<String> headList = new ArrayList<String>();
					JSONArray headArr = subObj.getJSONArray("tableHead");
					int headLength = headArr.length();
					for (int j = 0; j < headLength; j++) {
						String item = headArr.getString(j);
						headList.add(item);
					}
					test.setTableHead(headList);;
					ArrayList<ArrayList<String>> bodyList = new ArrayList<ArrayList<String>>();
					JSONArray bodyArr = subObj.getJSONArray("tableRows");
					if ( bodyArr != null ) {
						int bodyLength = bodyArr.length();
						for (int m = 0; m < bodyLength; m++) {
							// A fresh list per row keeps the rows separate. Rows are added even
							// when empty, so row positions match the input.
							ArrayList<String> subBodyList = new ArrayList<String>();
							JSONArray subBodyArr = bodyArr.getJSONArray(m);
							if ( subBodyArr != null ) {
								for (int n = 0; n < subBodyArr.length(); n++) {
									subBodyList.add(subBodyArr.getString(n));
								}
							}
							bodyList.add(subBodyList);
						}
						test.setTableRows(bodyList);
					}
					testList.add(test);
				}
			}
		}
		return testList;
	}
}
