/*
 * Backs the "more" screen, which shows a count of disease-knowledge articles. onCreate caches the
 * application, and getDiseaseListSum uses it to build a request with the token, device ID and
 * interface type 1. It sends the request through the application's communication service with
 * diseaseSumCommand as the callback. Success hands the list to MoreView.fillMsgSum, while error
 * and failure both hand it null so the view can show an empty state.
 */
package com.zalsabex.mobileh.fragments;

import android.os.Bundle;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.request.ReqDiseaseSumBean;
import com.zalsabex.mobileh.beans.response.RepDiseaseSumBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.frame.MoreView;

import java.util.ArrayList;

public class MoreFragment extends BaseFragment<MoreView> {
	/**
	 * Assigned in onCreate; getDiseaseListSum checks it for null, so calls made before onCreate
	 * send nothing.
	 */
	BaseApplication baseApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseApp = (BaseApplication) getActivity().getApplication();
	}

	@Override
	protected void onFillData() {
	}

	// 获取疾病知识文章数量
	private DefaultBaseCommand<ArrayList<RepDiseaseSumBean>> diseaseSumCommand = new DefaultBaseCommand<ArrayList<RepDiseaseSumBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.DISEASE_KNOWLEDGE.GET_ARTICLE_SUM);
		}

		@SuppressWarnings("rawtypes")
		@Override
		public Class<ArrayList> getClz() {
			return ArrayList.class;
		}

		@Override
		public Class<RepDiseaseSumBean> getType() {
			return RepDiseaseSumBean.class;
		}

		@Override
		public void success(ArrayList<RepDiseaseSumBean> result) {
			baseView.fillMsgSum(result);
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			// Passing null after the base error handling lets the view clear the count as it would
			// for an empty result.
			baseView.fillMsgSum(null);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			baseView.fillMsgSum(null);
		}
	};

	public void getDiseaseListSum() {
		// Logged-out users get no request at all, so the view keeps whatever it last showed.
		if (baseApp != null && baseApp.getUserBean() != null) {
			ReqDiseaseSumBean reqDiseaseSumBean = new ReqDiseaseSumBean();

			reqDiseaseSumBean.setToken(baseApp.getToken());
			reqDiseaseSumBean.setDeviceId(baseApp.getDeviceID());
			reqDiseaseSumBean.setInterfaceType(1);
			// Without a communication service the request object is built but never sent.
			if (baseApp.getiCommunicationService() != null) {
				baseApp.getiCommunicationService().getDiseaseKnowledgeSum(
						diseaseSumCommand, reqDiseaseSumBean);
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected Class<MoreView> getVuClass() {
		return MoreView.class;
	}
}
