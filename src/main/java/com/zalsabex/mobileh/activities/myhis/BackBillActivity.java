/*
 * Submits a refund request for a bill: backBill shows a loading dialog, builds the request from
 * the bill tid, the app token and the reason, and posts it through the command. The command closes
 * the dialog on error, failure and success. On success it shows the server's refund message, and
 * confirming that dialog finishes the activity.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqBackBillBean;
import com.zalsabex.mobileh.beans.response.RepBackBillBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.myhis.BackBillView;

public class BackBillActivity extends BaseActivity<BackBillView> {

	/**
	 * backBill reads the token from this field, but this class never assigns it, so it must be set
	 * before backBill is called.
	 */
	public BaseApplication app;

	// 申请退款
	private BaseCommand<RepBackBillBean> commandSearchDepts = new BaseCommand<RepBackBillBean>() {

		@Override
		public Class<RepBackBillBean> getClz() {
			return RepBackBillBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.Bill.backBill;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			OpenActivityOp.dismisLoadingDialog(dialog);
		}

		@Override
		public void success(RepBackBillBean result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			OpenActivityOp.openCommonTipDialog(BackBillActivity.this, "", result.getDrawbackMsg(), false,
					"", "确定", new CommonTipDialog.CommonTipDialogListener() {

						@Override
						public void submit() {
							OpenActivityOp.closeActivity(BackBillActivity.this);
						}

						@Override
						public void cancel() {
						}
					});
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			OpenActivityOp.dismisLoadingDialog(dialog);
			// Failure leaves the screen open and shows the server message as a toast.
			T.showShort(BackBillActivity.this, message);
		}
	};

	/**
	 * 申请退款
	 * 
	 * @param billTid
	 * @param drawbackReason
	 */
	public void backBill(String billTid, String drawbackReason) {
		// The returned dialog is kept in the shared field so the command callbacks can dismiss it.
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		ReqBackBillBean codeBean = new ReqBackBillBean(billTid, app.getToken(), drawbackReason);
		RequestEntity<RepBackBillBean> request = commandSearchDepts.request(codeBean);
		request.post();
	}

	@Override
	protected Class<BackBillView> getVuClass() {
		return BackBillView.class;
	}

}
