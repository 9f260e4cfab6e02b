/*
 * Shows one bill's details: each onResume asks the view to refresh, and findBillDetail posts the
 * token, bill tid and institution code. A loading dialog is held in the shared dialog field until
 * the response arrives. A non-null result is handed to the view, and failures toast the server
 * message.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.BillDetailsBean;
import com.zalsabex.mobileh.beans.request.ReqFindBillBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.myhis.BillDetailsView;

public class BillDetailsActivity extends BaseActivity<BillDetailsView> {

	public BaseApplication app;

	// 账单详情查询
	private BaseCommand<BillDetailsBean> commandSearchDepts = new BaseCommand<BillDetailsBean>() {

		@Override
		public Class<BillDetailsBean> getClz() {
			return BillDetailsBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.Bill.findBillDetail;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			OpenActivityOp.dismisLoadingDialog(dialog);
		}

		@Override
		public void success(BillDetailsBean result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			// A null result only dismisses the dialog and leaves the view's current data in place.
			if (result != null) {
				baseView.setData(result);
			}
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(BillDetailsActivity.this, message);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the foreground, not only on first display.
		baseView.refreshData();
	}

	/**
	 * 查询账单详情数据
	 */
	public void findBillDetail(int pageNo, String mhBillTid) {
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		ReqFindBillBean codeBean = new ReqFindBillBean(app.getToken(),mhBillTid);
		// The institution comes from the app's HIS code.
		codeBean.setInstitutionCode(app.getHisCode());
		RequestEntity<BillDetailsBean> request = commandSearchDepts.request(codeBean);
		request.post();
	}

	@Override
	protected Class<BillDetailsView> getVuClass() {
		return BillDetailsView.class;
	}

}
