/*
 * Opens the picture picker for a result, which the caller receives in onActivityResult under
 * REQUEST_SELECT_PIC.
 */
package com.zalsabex.mobileh.views.widget.selectPhoto;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开选择图片界面
 */
public class ImageUtils {

	/** 选择图片的请求码，结果里"photoPath"为图片路径 */
	public static final int REQUEST_SELECT_PIC = 3;

	/**
	 * @param act 接收结果的界面
	 * @param isMultiselect 是否多选
	 * @param isCrop 是否裁剪
	 */
	public static void startImageActivity(Activity act, boolean isMultiselect, boolean isCrop) {
		Intent intent = new Intent(act, SelectPicActivity.class);
		// SelectPicActivity does not read either extra, so these flags do not change its
		// behaviour.
		intent.putExtra("isMultiselsect", isMultiselect);
		intent.putExtra("isCrop", isCrop);
		act.startActivityForResult(intent, REQUEST_SELECT_PIC);
	}
}
