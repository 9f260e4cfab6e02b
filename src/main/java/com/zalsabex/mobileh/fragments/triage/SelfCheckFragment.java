/*
 * Self-check screen that gives its view a disease-list command and collects the results. Each
 * successful batch goes in front of the stored list, the whole list is handed back to the view,
 * and the page total goes straight into the view.
 */
package com.zalsabex.mobileh.fragments.triage;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.mobileh.beans.response.RepQueryDiseaseListBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.fragments.BaseFragment;
import com.zalsabex.mobileh.views.triage.SelfCheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检页面
 */
public class SelfCheckFragment extends BaseFragment<SelfCheckView> {

	private List<RepQueryDiseaseListBean> data = new ArrayList<RepQueryDiseaseListBean>(); 

	@Override
	protected Class<SelfCheckView> getVuClass() {
		return SelfCheckView.class;
	}

	@Override
	protected void onFillData() {
		super.onFillData();
		baseView.initSelfCheckListView(diseaseListCommand);
	}
	
	/**
	 * 疾病列表
	 */
	private BaseCommand<ArrayList<RepQueryDiseaseListBean>> diseaseListCommand = new BaseCommand<ArrayList<RepQueryDiseaseListBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.TRIAGE.QUERY_DISEASE_LIST);
		}

		@Override
		public Class<?> getClz() {
			return List.class;
		}

		@Override
		public Class<?> getType() {
			return RepQueryDiseaseListBean.class;
		}

		@Override
		public void success(ArrayList<RepQueryDiseaseListBean> result) {
			// Batches are prepended, so with data [A, B] and result [C] the list becomes [C, A,
			// B]. An empty batch still refreshes the view with the current list.
			if (!result.isEmpty()) {
				data.addAll(0, result);
			}
			
			baseView.fillSelfCheckListViewData(data);
		}

		@Override
		public void page(PageBean page) {
			baseView.totalPageCount = page.getTotalPage();
		}
	  };

}
