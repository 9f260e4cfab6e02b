/*
 * Stand-in for the xUtils image loader (com.lidroid.xutils), which no registry serves:
 * the callback of BitmapUtils.display(). All methods run on the main thread.
 * Subclasses override what they need (the app overrides onLoading and onLoadCompleted).
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class DefaultBitmapLoadCallBack<T extends View> {

	/**
	 * Download progress in bytes; total is -1 when the server sends no length.
	 */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}

	/**
	 * Shows the bitmap: as the image of an ImageView, otherwise as the background.
	 */
	@SuppressWarnings("deprecation")
	public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(container.getResources(), bitmap));
		}
	}

	/**
	 * Shows the configured failure image, if there is one.
	 */
	public void onLoadFailed(T container, String uri, BitmapDisplayConfig config) {
		int resId = config.getLoadFailedImage();
		if (resId == 0) {
			return;
		}
		if (container instanceof ImageView) {
			((ImageView) container).setImageResource(resId);
		} else {
			container.setBackgroundResource(resId);
		}
	}
}
