/*
 * Stand-in for the xUtils image loader (com.lidroid.xutils), which no registry serves:
 * the display settings of one display() call, copied from BitmapUtils' defaults.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {
	/** drawable resource shown while loading, 0 = none */
	private int loadingImage;
	/** drawable resource shown when loading fails, 0 = none */
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public int getLoadingImage() {
		return loadingImage;
	}

	public void setLoadingImage(int loadingImage) {
		this.loadingImage = loadingImage;
	}

	public int getLoadFailedImage() {
		return loadFailedImage;
	}

	public void setLoadFailedImage(int loadFailedImage) {
		this.loadFailedImage = loadFailedImage;
	}

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public BitmapDisplayConfig copy() {
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.loadingImage = loadingImage;
		config.loadFailedImage = loadFailedImage;
		config.bitmapConfig = bitmapConfig;
		return config;
	}
}
