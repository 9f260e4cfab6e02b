/*
 * Reads an image resource's pixel size without decoding its pixels, and scales one side to keep a
 * width-to-height ratio.
 */
package com.zalsabex.base.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

/**
 * 图片尺寸工具
 */
public class ImageUtils {

	/**
	 * 图片资源的大小（只读边界，不加载图片）
	 * @return {宽, 高}，读不到返回null
	 */
	public static int[] getImageSize(Resources res, int drawableId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, drawableId, options);
		// A failed decode leaves non-positive sizes, so both are checked.
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		return new int[] { options.outWidth, options.outHeight };
	}

	/**
	 * 按比例根据高算宽
	 * @param size {宽, 高}
	 */
	public static int getWidthByHeight(float[] size, float height) {
		// For size {400, 300} and height 150: 150 * 400 / 300 = 200; any fraction is truncated.
		return (int) (height * size[0] / size[1]);
	}

	/**
	 * 按比例根据宽算高
	 * @param size {宽, 高}
	 */
	public static int getHeightByWidth(float[] size, float width) {
		return (int) (width * size[1] / size[0]);
	}
}
