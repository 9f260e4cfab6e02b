/*
 * Lists the user's bills: findBill shows a loading dialog and posts a query carrying the token,
 * the user's card number and the app's HIS code as institution code. The command decodes the
 * response as a list of BillBean and dismisses the dialog on every outcome. On success it passes
 * the list to the view, and on failure it toasts the message.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.BillBean;
import com.zalsabex.mobileh.beans.request.ReqFindBillBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.myhis.BillListView;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity<BillListView> {

	public BaseApplication app;

	// 账单列表查询
	private BaseCommand<ArrayList<BillBean>> commandFindBill = new BaseCommand<ArrayList<BillBean>>() {

		// Together with getClz returning List, this element type makes the response parse into a
		// list of BillBean rather than a single object.
		@Override
		public Class<BillBean> getType() {
			return BillBean.class;
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.Bill.findBill;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			OpenActivityOp.dismisLoadingDialog(dialog);
		}

		@Override
		public void success(ArrayList<BillBean> result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			L.i("commandFindBill--->success");
			baseView.setData(result);

		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(BillListActivity.this, message);
		}
	};

	@Override
	protected void onFillData() {
		// Nothing is loaded here; the query starts only when findBill is called.
		super.onFillData();
	}

	/**
	 * 查询账单列表数据
	 */
	public void findBill(int pageNo) {
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		ReqFindBillBean codeBean = new ReqFindBillBean(app.getToken());
		// This needs a loaded user bean, and the card number scopes the query to that user.
		codeBean.setCardNo(app.getUserBean().getCardNo());
		codeBean.setInstitutionCode(app.getHisCode());
		RequestEntity<ArrayList<BillBean>> request = commandFindBill.request(codeBean);
		request.post();
	}

	@Override
	protected Class<BillListView> getVuClass() {
		return BillListView.class;
	}

}
