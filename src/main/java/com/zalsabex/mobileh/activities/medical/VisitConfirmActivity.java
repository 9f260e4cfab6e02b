/*
 * Confirms a visit: it submits online or at-hospital payment and uploads a photo chosen in another
 * activity. Each payment request opens the loading dialog, and its command closes it on success,
 * error or failure. A successful online payment opens the payment list, and a successful
 * at-hospital payment returns to the main page. Photo results on request code 3 are compressed and
 * uploaded by the view, and the upload callback posts its outcome to mHandler, which shows a toast
 * and refreshes the image. Request code 115 hands a card value back to the view.
 */
package com.zalsabex.mobileh.activities.medical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqPayBean;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.medical.VisitConfirmView;
import com.zalsabex.mobileh.views.widget.selectPhoto.BitmapUtils;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;

public class VisitConfirmActivity extends BaseActivity<VisitConfirmView> {

	private BaseApplication app;
	/**
	 * Path of the most recently picked photo, overwritten on every pick.
	 */
	private String picturePath;
	private Bitmap returnBitmap;
	/**
	 * Created while the activity is constructed on the main thread, so messages from the upload
	 * callback are handled there.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the upload state: -1 means failure and 1 means success; any other
			// value is ignored and shows nothing.
			switch (msg.what) {
			case -1:
				T.showShort(VisitConfirmActivity.this, "上传失败");
				break;
			case 1:
				T.showShort(VisitConfirmActivity.this, "上传成功");
				// This uses the bitmap, path and tid that belong to the same upload, so a newer
				// photo pick does not change them.
				Object[] uploaded = (Object[]) msg.obj;
				// Index 0 is the bitmap, 1 the path and 2 the tid, in the order they are packed in
				// the upload callback.
				baseView.onRefreshImage((Bitmap) uploaded[0], (String) uploaded[1], (String) uploaded[2]);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Both payment methods use app without a null check, so they depend on onCreate having
		// run.
		app = (BaseApplication) getApplication();
	}

	@Override
	public void showDialog() {

		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
	}

	@Override
	public void dismisDialog() {

		OpenActivityOp.dismisLoadingDialog(dialog);
	}

	/**
	 * 网络支付信息提交
	 */
	public void reqOnlinePay(ReqPayBean payBean) {

		// The dialog opened here is closed by each of commandOnlinePay's callbacks.
		showDialog();
		app.getiCommunicationService().onlinePay(commandOnlinePay, payBean);
	}

	private BaseCommand<RepOnlinePayInforBean> commandOnlinePay = new BaseCommand<RepOnlinePayInforBean>() {

		@Override
		public void success(RepOnlinePayInforBean result) {

			// The payment list is opened with the view's price and an empty second argument before
			// the dialog is dismissed.
			onlinePaySuccess(result);
			dismisDialog();
		}

		@Override
		public Class<RepOnlinePayInforBean> getClz() {

			return RepOnlinePayInforBean.class;
		}

		@Override
		public void error(Throwable throwable) {

			super.error(throwable);
			dismisDialog();
		}

		@Override
		public void failure(int code, String message) {

			super.failure(code, message);
			dismisDialog();
			T.showShort(VisitConfirmActivity.this, message);
		}

		@Override
		public String getAction() {

			return Constants.IP_APP.concat(Constants.Appointment.onlinePay);
		}
	};

	public void onlinePaySuccess(RepOnlinePayInforBean result) {

		// 打开网络支付界面
		OpenActivityOp.openPayListActivity(VisitConfirmActivity.this,
				baseView.getPrice(), "",result);
	}

	/**
	 * 到院支付信息提交
	 */
	public void reqOfflinePay(ReqPayBean payBean) {

		showDialog();
		app.getiCommunicationService().offlinePay(commandOfflinePay, payBean);
		
	}

	/**
	 * The response is read as a plain String whose content is not used; only the success itself
	 * triggers the toast and navigation.
	 */
	private BaseCommand<String> commandOfflinePay = new BaseCommand<String>() {

		@Override
		public void success(String result) {

			T.showShort(VisitConfirmActivity.this, "到院支付确认成功");
			// 打开主页面
			OpenActivityOp.openMainActivity(VisitConfirmActivity.this);
			dismisDialog();
		}

		@Override
		public Class<String> getClz() {

			return String.class;
		}

		@Override
		public void error(Throwable throwable) {

			super.error(throwable);
			dismisDialog();
		}

		@Override
		public void failure(int code, String message) {

			super.failure(code, message);
			dismisDialog();
			T.showShort(VisitConfirmActivity.this, message);
		}

		@Override
		public String getAction() {

			return Constants.IP_APP.concat(Constants.Appointment.offlinePay);
		}
	};

	@Override
	protected Class<VisitConfirmView> getVuClass() {

		return VisitConfirmView.class;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// With RESULT_OK on request code 3, data is expected to carry the photo path under
		// photoPath.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 3) {
			picturePath = data.getStringExtra("photoPath");
			returnBitmap = BitmapUtils.getCompaessBitmap(picturePath);
			// Final copies are captured by the callback, so the message carries this upload's
			// bitmap and path even if a later pick replaces picturePath and returnBitmap.
			final String uploadPath = picturePath;
			final Bitmap uploadBitmap = returnBitmap;
			baseView.uploadImage(picturePath, returnBitmap, app.getToken(), new CallBack.ReturnCallback<ImageBean>() {
				
				// The state from ImageBean becomes msg.what, so only states 1 and -1 produce a
				// toast in mHandler.
				@Override
				public void back(ImageBean obj) {
					// The upload state and the photo's tid are forwarded to mHandler, which shows the
					// toast and updates the view on the main thread.
					mHandler.obtainMessage(obj.getUploadState(),
							new Object[] { uploadBitmap, uploadPath, obj.getTid() }).sendToTarget();
				}
				
				@Override
				public void error(Throwable t) {
					// Case -1 never reads msg.obj, so no payload is attached.
					mHandler.obtainMessage(-1).sendToTarget();
				}
			});
		}
		// Request code 115 returns its value under intent_data; cureNO is passed to the view's
		// setCard.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 115) {
			String cureNO = data.getStringExtra("intent_data");
			baseView.setCard(cureNO);
		}
	}
}
