/*
 * Inflates the welcome layout and, once creation ends, resizes the overlay image to the full
 * screen width with a height derived from the start_bg drawable's size; clicks do nothing.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.ImageUtils;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.mobileh.R;

public class WelcomeView implements FindByIDView {
	private Activity activity;
	
	private ImageView ivOverlay;

	@Override
	public View findViewByID(Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.welcome, null);
		// The overlay is cached here because onCreateViewEnd resizes it, so findViewByID must run
		// first.
		ivOverlay = (ImageView) view.findViewById(R.id.iv_overlay);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Stored before ResetImageView, which reads resources and screen width through this
		// activity.
		this.activity = activity;
		
		ResetImageView();
	}
	
	/**
	 * 图片自适应
	 */
	private void ResetImageView(){
		// The cast requires the overlay's parent to be a FrameLayout; any other parent throws
		// ClassCastException.
		FrameLayout.LayoutParams prams = (android.widget.FrameLayout.LayoutParams) ivOverlay.getLayoutParams();
		
		int[] imageSize = ImageUtils.getImageSize(activity.getResources(), R.drawable.start_bg);
		int width = ScreenUtils.getScreenWidth(activity);
		// The drawable's pixel width and height are passed as floats together with the screen
		// width, and the returned height becomes the overlay's height.
		int height = ImageUtils.getHeightByWidth(new float[]{imageSize[0],imageSize[1]}, width);
		prams.width = width;
		prams.height = height;
		ivOverlay.setLayoutParams(prams);
	}

	@Override
	public void onClick(View v) {
		
		
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}


}
