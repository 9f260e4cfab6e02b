/*
 * Stand-in for the xUtils image loader (com.lidroid.xutils), which no registry serves:
 * only what the app calls. display() loads an http(s) url or a local file path on a small
 * thread pool, decodes it with BitmapFactory (sampled down to about the view's or the screen's
 * size) and hands the bitmap to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BitmapUtils {
	private static final String TAG = "BitmapUtils";

	private final Context context;
	private final BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
	private boolean diskCacheEnabled = false;

	private final Executor executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The last uri asked for each view (main thread only). Lists reuse their rows, so a load that
	 * finishes after its view was given another uri is dropped.
	 */
	private final Map<View, String> viewUris = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
		// Only resources and the cache dir are needed, so the application context is kept.
		this.context = context.getApplicationContext();
	}

	/** 加载中显示的图片 */
	public void configDefaultLoadingImage(int resId) {
		defaultDisplayConfig.setLoadingImage(resId);
	}

	/** 加载失败显示的图片 */
	public void configDefaultLoadFailedImage(int resId) {
		defaultDisplayConfig.setLoadFailedImage(resId);
	}

	/** 解码用的像素格式 */
	public void configDefaultBitmapConfig(Bitmap.Config config) {
		defaultDisplayConfig.setBitmapConfig(config);
	}

	/**
	 * When on, downloaded images are kept under the app's cache dir and read from there next
	 * time.
	 */
	public void configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new DefaultBitmapLoadCallBack<T>());
	}

	/**
	 * Shows the loading image now, then loads uri in the background. Call on the main thread.
	 */
	public <T extends View> void display(final T container, final String uri, final DefaultBitmapLoadCallBack<T> callBack) {
		final BitmapDisplayConfig config = defaultDisplayConfig.copy();
		viewUris.put(container, uri);
		if (config.getLoadingImage() != 0) {
			if (container instanceof ImageView) {
				((ImageView) container).setImageResource(config.getLoadingImage());
			} else {
				container.setBackgroundResource(config.getLoadingImage());
			}
		}
		if (TextUtils.isEmpty(uri)) {
			callBack.onLoadFailed(container, uri, config);
			return;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		final int maxWidth = container.getWidth() > 0 ? container.getWidth() : dm.widthPixels;
		final int maxHeight = container.getHeight() > 0 ? container.getHeight() : dm.heightPixels;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				BitmapLoadFrom from = BitmapLoadFrom.URI;
				Bitmap bitmap = null;
				try {
					byte[] data;
					if (uri.startsWith("http://") || uri.startsWith("https://")) {
						File cacheFile = diskCacheEnabled ? getCacheFile(uri) : null;
						if (cacheFile != null && cacheFile.exists()) {
							data = readAll(new FileInputStream(cacheFile));
							from = BitmapLoadFrom.DISK_CACHE;
						} else {
							data = download(container, uri, config, callBack);
							if (cacheFile != null) {
								cacheFile.getParentFile().mkdirs();
								OutputStream out = new FileOutputStream(cacheFile);
								try {
									out.write(data);
								} finally {
									out.close();
								}
							}
						}
					} else {
						data = readAll(new FileInputStream(uri));
					}
					bitmap = decode(data, maxWidth, maxHeight, config.getBitmapConfig());
				} catch (IOException e) {
					Log.w(TAG, "load failed: " + uri, e);
				}
				final Bitmap result = bitmap;
				final BitmapLoadFrom resultFrom = from;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(viewUris.get(container))) {
							return;
						}
						viewUris.remove(container);
						if (result == null) {
							callBack.onLoadFailed(container, uri, config);
						} else {
							callBack.onLoadCompleted(container, uri, result, config, resultFrom);
						}
					}
				});
			}
		});
	}

	/**
	 * Downloads the whole body, reporting progress to onLoading (at most every 100 ms, and once
	 * at the end).
	 */
	private <T extends View> byte[] download(final T container, final String uri, final BitmapDisplayConfig config,
			final DefaultBitmapLoadCallBack<T> callBack) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			final long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			long current = 0;
			long lastPost = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				current += n;
				long now = System.currentTimeMillis();
				if (now - lastPost >= 100) {
					lastPost = now;
					postLoading(container, uri, config, callBack, total, current);
				}
			}
			in.close();
			postLoading(container, uri, config, callBack, total, current);
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	private <T extends View> void postLoading(final T container, final String uri, final BitmapDisplayConfig config,
			final DefaultBitmapLoadCallBack<T> callBack, final long total, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(container, uri, config, total, current);
			}
		});
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Decodes with the largest power-of-two sample size that still leaves the image at least
	 * maxWidth x maxHeight. Null when the data is not an image.
	 */
	private static Bitmap decode(byte[] data, int maxWidth, int maxHeight, Bitmap.Config bitmapConfig) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		options.inPreferredConfig = bitmapConfig;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** cache dir/xbitmap/md5(uri) */
	private File getCacheFile(String uri) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return new File(new File(context.getCacheDir(), "xbitmap"), sb.toString());
		} catch (NoSuchAlgorithmException | IOException e) {
			return null;
		}
	}
}
