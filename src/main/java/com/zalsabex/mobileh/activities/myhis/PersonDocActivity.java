/*
 * Shows the signed-in user's personal profile. When the screen fills its data, it posts a
 * user-lookup request carrying the application's tid and token and hands the reply to the view.
 * Results from other screens can update the shown user name or card number, rebuild the whole
 * screen, or start an avatar upload. For an upload, the picked photo is compressed and uploaded
 * through the view, and the outcome is posted to a handler that reports the result and refreshes
 * the image.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqFindUserBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.myhis.PersonDocView;
import com.zalsabex.mobileh.views.widget.selectPhoto.BitmapUtils;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;

public class PersonDocActivity extends BaseActivity<PersonDocView> {

	BaseApplication app;
	
	/**
	 * Path and compressed bitmap of the last picked photo. They are kept in fields because the
	 * handler reads them later, when a successful upload state arrives, to refresh the avatar.
	 */
	private String picturePath;
	private Bitmap returnBitmap;
	
	/**
	 * 查询用户信息
	 */
	private BaseCommand<RepLoginBean> commandFindUser = new BaseCommand<RepLoginBean>() {

		@Override
		public void success(RepLoginBean result) {
			// Every callback of this command closes the loading dialog opened in findUsers before
			// doing anything else, so no outcome leaves it on screen; a null result is ignored.
			OpenActivityOp.dismisLoadingDialog(dialog);
			if (result != null) {
				baseView.SetPersonInfo(result);
			}
		}

		@Override
		public Class<RepLoginBean> getClz() {
			return RepLoginBean.class;
		}
		
		@Override
		public void error(Throwable throwable) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			super.error(throwable);
		}
		
		@Override
		public void failure(int code, String message) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			super.failure(code, message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.findUsers);
		}

	};
	
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
		// app must be assigned here before onActivityResult reads it for the user name and token.
		findUsers(new ReqFindUserBean(app.getTid(),app.getToken()));
	}

	@Override
	protected Class<PersonDocView> getVuClass() {
		return PersonDocView.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The 108, 109 and 110 branches act whatever the result code was; only the photo and card
		// branches require RESULT_OK and read extras from data.
		if (requestCode == 108 ) {
			if ( ConfigureData.isLogin ) {
				baseView.setUserName(app.getUserName());
			}else {
				OpenActivityOp.closeActivity(this);
			}
		}else if (requestCode == 109) {
			// recreate() rebuilds the activity, discarding the current view state.
			recreate();
		}else if (requestCode == 110) {
			recreate();
		}else if (resultCode == RESULT_OK && requestCode == 3) {
			picturePath = data.getStringExtra("photoPath");
			returnBitmap = BitmapUtils.getCompaessBitmap(picturePath);
			baseView.uploadImage(picturePath, returnBitmap, app.getToken(),
					new CallBack.ReturnCallback<ImageBean>() {
                                 
						@Override
						public void back(ImageBean obj) {
							// The upload state is forwarded as the message code. A value of 1
							// shows success and refreshes the image, -1 shows failure, and any
							// other value is ignored by the handler; a thrown error is mapped to
							// -1.
							mHandler.sendEmptyMessage(obj.getUploadState());
						}

						@Override
						public void error(Throwable t) {
							mHandler.sendEmptyMessage(-1);
							
						}
					});
		}else if (resultCode == RESULT_OK && requestCode == 115) {
    		String curNo = data.getStringExtra("intent_data");
    		baseView.setCardID(curNo);
    	}
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the activity; the upload callbacks post here so the feedback and image refresh
	 * run on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				T.showShort(PersonDocActivity.this, "上传成功");
				baseView.onRefreshImage(returnBitmap, picturePath);
				break;
			case -1:
				T.showShort(PersonDocActivity.this, "上传失败");
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * 查询用户信息
	 */
	public void findUsers(ReqFindUserBean codeBean) {
		// The returned dialog is stored back into the shared field so that the command's callbacks
		// dismiss this same instance.
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		RequestEntity<RepLoginBean> request = commandFindUser.request(codeBean);
		request.post();
	}
	
}
