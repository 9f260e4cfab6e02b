/*
 * Both public methods share compress. It decodes the file at a power-of-two sample size, scales
 * the long side down to MAX_SIDE, rotates by the EXIF orientation, then lowers JPEG quality until
 * the data fits MAX_BYTES. getCompaessBitmap decodes those bytes into a Bitmap, while imagePath
 * writes them to a new file from newCacheFile. SelectPicActivity also uses newCacheFile.
 */
package com.zalsabex.mobileh.views.widget.selectPhoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

	/** 长边最大像素 */
	private static final int MAX_SIDE = 800;
	/** 压缩后最大字节数 */
	private static final int MAX_BYTES = 200 * 1024;

	/**
	 * 读取本地图片：长边缩到800左右、按拍摄方向转正，再压成200KB以内的JPEG
	 * @param path 本地图片路径
	 * @return 压缩后的图片，读不出时为null
	 */
	public static Bitmap getCompaessBitmap(String path) {
		byte[] data = compress(path);
		if (data == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 发送前把图片压缩后存到缓存目录（外部存储优先）
	 * @param path 本地图片路径
	 * @return 压缩后的文件路径，读不出或写不了时返回原路径
	 */
	public static String imagePath(String path, Activity activity) {
		byte[] data = compress(path);
		if (data == null) {
			// Falling back to the input path means callers get a path back whether or not
			// compression succeeded.
			return path;
		}
		File file = newCacheFile(activity);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return path;
		}
	}

	/** 缩放、转正并压成JPEG数据 */
	private static byte[] compress(String path) {
		// 先只读尺寸，按2的倍数采样到接近800
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The bounds-only decode gives outWidth and outHeight without loading pixels. For an
		// unreadable file these are not positive, so sample stays 1 and the full decode below
		// returns null.
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Keeps doubling while the next halving still leaves at least 800 px. For example, with
		// 3000 px, 3000/2 = 1500 gives sample 2, then 3000/4 = 750 stops the loop at 2.
		while (side / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}

		Matrix matrix = new Matrix();
		// Brings the size to an exact fit: a 1500 px long side gives a scale of 800/1500 ≈ 0.53.
		// Images already at 800 px or less are not enlarged.
		float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1) {
			matrix.postScale(scale, scale);
		}
		matrix.postRotate(readPictureDegree(path));
		Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may return the source itself when nothing changes, so the source is
		// recycled only when a new bitmap was made.
		if (result != bitmap) {
			bitmap.recycle();
		}

		// 质量从90起每次降10，直到不超过200KB
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 90;
		result.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality steps through 90, 80, and so on down to 10. At 10 the loop stops even if the
		// data is still over 200 KB.
		while (out.size() > MAX_BYTES && quality > 10) {
			out.reset();
			quality -= 10;
			result.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		result.recycle();
		return out.toByteArray();
	}

	/** 照片的拍摄方向（度） */
	private static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 缓存目录里的新图片文件（外部存储优先） */
	static File newCacheFile(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
	}
}
