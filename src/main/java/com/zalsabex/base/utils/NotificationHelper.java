/*
 * Shows one download notification and moves it through progress, completion and failure.
 * createNotification must run first, because it builds the Builder that progressUpdate, completed
 * and failed reuse. Every call posts under the same id, so each replaces the previous notification
 * instead of adding another.
 */
package com.zalsabex.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 下载进度通知
 */
public class NotificationHelper {

	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "download";

	private Context mContext;
	private NotificationManager mNotificationManager;
	private Notification.Builder mBuilder;

	public NotificationHelper(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 显示下载通知
	 */
	public void createNotification() {
		// Channels exist from level 26; creating one that already exists does not duplicate it,
		// and low importance keeps it silent.
		if (Build.VERSION.SDK_INT >= 26) {
			mNotificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			mBuilder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			mBuilder = new Notification.Builder(mContext);
		}
		// Ongoing stops the user from swiping it away while the download runs.
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
				.setContentText("正在下载 0%")
				.setProgress(100, 0, false)
				.setOngoing(true);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * 更新进度
	 * @param percent 百分比
	 */
	public void progressUpdate(int percent) {
		// The bar maximum is 100, so percent is expected from 0 to 100.
		mBuilder.setContentText("正在下载 " + percent + "%").setProgress(100, percent, false);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * 下载完成，点击通知打开（安装）下载的文件
	 * @param filePath 文件路径
	 */
	public void completed(String filePath) {
		File file = new File(filePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// An activity started from a PendingIntent runs outside any existing task, which requires
		// this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		// 7.0起不能把file://交给其他应用，用FileProvider（清单中authorities为 包名.fileprovider）
		if (Build.VERSION.SDK_INT >= 24) {
			// getUriForFile throws IllegalArgumentException if the file lies outside the paths
			// configured for that provider.
			uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
			// Lets the receiving installer read the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Update-current makes the request-code-0 PendingIntent carry this new intent; the
		// immutable flag is added only from level 23.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 23)
			flags |= PendingIntent.FLAG_IMMUTABLE;
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, flags);
		// Progress 0, 0 removes the bar, and auto-cancel dismisses the notification when tapped.
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentText("下载完成，点击安装")
				.setProgress(0, 0, false)
				.setOngoing(false)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * 下载中断，没有可安装的文件
	 */
	public void failed() {
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_warning)
				.setContentText("下载失败")
				.setProgress(0, 0, false)
				.setOngoing(false)
				.setAutoCancel(true);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}
}
