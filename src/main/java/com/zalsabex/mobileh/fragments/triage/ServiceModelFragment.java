/*
 * Lets the user pick a photo, uploads it through the view and reports the outcome through a
 * handler. The upload callback turns uploadState into a message code, and the handler shows a
 * toast and, on success, the image held in the picturePath and returnBitmap fields. onCreate also
 * empties PhotoActivity's shared bitmap list and recycles each bitmap.
 */
package com.zalsabex.mobileh.fragments.triage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.fragments.BaseFragment;
import com.zalsabex.mobileh.views.triage.ServiceModelView;
import com.zalsabex.mobileh.views.widget.selectPhoto.BitmapUtils;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;

public class ServiceModelFragment extends BaseFragment<ServiceModelView> {
	private BaseApplication app;
	private String picturePath;
	private Bitmap returnBitmap;

	  @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only codes 1 and -1 are handled. The image shown on success is read from the
				// fields when the message is handled, so it is the latest pick.
				switch (msg.what) {
				case 1:	    // 上传成功
					T.showShort(getActivity(), "上传成功");
					baseView.onRefreshImage(returnBitmap, picturePath);
				
					break;
				case -1:	// 上传失败
					T.showShort(getActivity(), "上传失败");
					break;
				}
			}
		};
	@Override
	protected Class getVuClass() {
		return ServiceModelView.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BaseApplication) getActivity().getApplication();
		
		if(!PhotoActivity.bitmap.isEmpty()){
			int size = PhotoActivity.bitmap.size();
			// 始终取首个元素，直到列表清空
			for(int i = 0; i < size; ){
				 Bitmap b = PhotoActivity.bitmap.get(i);
				 PhotoActivity.bitmap.remove(b);
				 b.recycle();
				 size = PhotoActivity.bitmap.size();
			}
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			picturePath = data.getStringExtra("photoPath");
			returnBitmap = BitmapUtils.getCompaessBitmap(picturePath);
			baseView.uploadImage(picturePath, returnBitmap, app.getToken(), new CallBack.ReturnCallback<ImageBean>() {

				@Override
				public void back(ImageBean obj) {
					// uploadState becomes the message code directly, and the tid goes to the view
					// even when it is null after a failed upload.
					mHandler.sendEmptyMessage(obj.getUploadState());
					baseView.setImgTidsBuff(obj.getTid());
				}

				@Override
				public void error(Throwable t) {
					mHandler.sendEmptyMessage(-1);

				}
			});
		}
	}
}
