/*
 * Offers two ways to get a picture. Taking a photo lets the camera write into a new cache file,
 * and picking from the gallery copies the chosen content into a new cache file. Either way the
 * path is returned as "photoPath" and the screen finishes. The planned photo file survives
 * recreation through saved instance state. Canceled child requests leave the screen open for
 * another choice.
 */
package com.zalsabex.mobileh.views.widget.selectPhoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 选择图片：拍照或从相册选一张，结果 "photoPath" 为缓存目录里的图片路径。
 * 调用方都传 "isMultiselsect"、"isCrop" 为false，这里只做单选、不裁剪。
 */
public class SelectPicActivity extends Activity implements OnClickListener {

	/**
	 * Request codes for the two child activities this screen starts.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	/** 拍照保存的文件 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		// 拍照期间本界面可能被回收
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			// Restores the path saved in onSaveInstanceState, so a camera result that arrives
			// after recreation still knows where the photo went.
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			takePhoto();
			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_PHOTO);
			break;
		case R.id.btn_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}
	}

	/** 拍照，照片存到缓存目录 */
	private void takePhoto() {
		// The file is only named here. The camera app writes its contents.
		photoFile = BitmapUtils.newCacheFile(this);
		Uri uri;
		// 7.0起不能把file://交给其他应用，用FileProvider（authorities为 包名.fileprovider）
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
		} else {
			uri = Uri.fromFile(photoFile);
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Lets the camera app write to the content uri handed over by FileProvider.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, TAKE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消拍照或选图时留在本界面
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == TAKE_PHOTO) {
			// The photo path is taken from photoFile, where EXTRA_OUTPUT sent the image, not from
			// data.
			finishWithPath(photoFile.getAbsolutePath());
		} else if (requestCode == PICK_PHOTO) {
			// 选中的是content://，复制到缓存目录得到文件路径
			File file = BitmapUtils.newCacheFile(this);
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					out.write(NetTool.read(getContentResolver().openInputStream(data.getData())));
				} finally {
					out.close();
				}
				finishWithPath(file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
				// No result is set, so the screen stays open and the user can try again.
				T.showShort(this, "读取图片失败");
			}
		}
	}

	private void finishWithPath(String path) {
		// This is the only place a result with data is returned. Cancel returns RESULT_CANCELED
		// with no extras.
		setResult(RESULT_OK, new Intent().putExtra("photoPath", path));
		finish();
	}
}
