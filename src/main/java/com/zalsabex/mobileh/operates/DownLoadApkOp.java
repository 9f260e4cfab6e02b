/*
 * Downloads an APK in a background AsyncTask and shows its progress in a notification, or passes
 * the URL to another app through a view intent. downLoadApk picks a target folder and runs
 * FileLoadUtil with a listener that turns byte counts into percentages. Completion or failure is
 * reported to NotificationHelper in onPostExecute. The percent throttling state lives in static
 * fields, so every download started from this class shares it.
 */
package com.zalsabex.mobileh.operates;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.zalsabex.base.utils.DownloadListener;
import com.zalsabex.base.utils.FileLoadUtil;
import com.zalsabex.base.utils.NotificationHelper;
import com.zalsabex.mobileh.datas.Constants;

import java.io.File;

/**
 * 下载Apk操作
 */
public class DownLoadApkOp {
    /**
     * Number of percent changes that must pass before one notification refresh is pushed.
     */
    private static final int NOTIFYCOUNT=6;
    /**
     * Last percent seen by any download; because it is static, a new download compares against the
     * value the previous one left.
     */
    private static int lastpercent=1;
    /**
     * Percent changes counted since the last refresh; reset to 0 each time it reaches NOTIFYCOUNT.
     */
    private static int currNotifyCount=0;

    /**
     * 下载Apk
     * @param fileName
     * @param url
     * @param activity
     */
    public static void downLoadApk(final String fileName, final String url,
                                    final Activity activity) {
        new AsyncTask<Void, Integer, String>() {
            // Created with the task so onPreExecute, onProgressUpdate and onPostExecute all drive
            // the same notification.
            final NotificationHelper mNotificationHelper = new NotificationHelper(activity);

            @Override
            protected String doInBackground(Void... params) {

                String fileFullPath;
                // With external storage mounted, files go to the DOWN_APK folder under it, which
                // is created if absent; otherwise the app's own cache directory is used.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {

                    fileFullPath = Environment.getExternalStorageDirectory()
                            + Constants.DOWN_APK;
                    File path = new File(fileFullPath);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                } else {
                    fileFullPath = activity.getCacheDir().getAbsolutePath();
                }

                // Full path handed to the notification when the download succeeds.
                final String filePath = fileFullPath + "/" + fileName;
                final float[] fs = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f};
                // One-element array so the anonymous listener can set a flag that the enclosing
                // method reads after download().
                final boolean[] broken = {false};
                FileLoadUtil fileUtil = new FileLoadUtil(0, fileName,
                        fileFullPath, url);

                fileUtil.setOnDownloadListener(new DownloadListener() {

                    // Total size from startLoad; while it is below 100 the percent stays 0.
                    int count = 0;

                    @Override
                    public void startLoad(int fileSize) {

                        count = fileSize;
                    }

                    @Override
                    public void loading(int downloadSize) {

                        // 大小未知（-1）或不到100字节时不算百分比
                        int percent = count >= 100 ? downloadSize / (count / 100) : 0;

                        // 每变化 NOTIFYCOUNT 次百分比才刷新一次通知
                        if (percent != lastpercent) {
                            // Example: a total of 2,000,000 bytes gives a divisor of 20,000, so
                            // 1,000,000 bytes downloaded is 50 percent; a refresh fires on every
                            // sixth distinct percent, about every 6 percent of steady progress.
                            currNotifyCount++;
                               if(currNotifyCount==NOTIFYCOUNT) {
                                    // Passes raw bytes and total; onProgressUpdate recomputes the
                                    // percent with the same integer division.
                                    Integer[] i = {downloadSize, count};
                                    onProgressUpdate(i);
                                    currNotifyCount=0;
                                }
                                // Updated on every change, whether or not a refresh was pushed.
                                lastpercent=percent;
                        }
                    }

                    @Override
                    public void downloadEnd() {

                    }

                    @Override
                    public void downloadBreak(int progress) {
                        // Marks the download as failed so doInBackground returns null.
                        broken[0] = true;
                    }
                });
                fileUtil.download();
                // Returns null if a break was reported during download(), otherwise the path built
                // above.
                return broken[0] ? null : filePath;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows the notification before the background work starts.
                mNotificationHelper.createNotification();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // completed receives the file path; failed gets no detail about the break.
                if (result != null) {
                    mNotificationHelper.completed(result);
                } else {
                    mNotificationHelper.failed();
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // Integer division of bytes downloaded by one hundredth of the total, as packed in
                // loading.
                int percent = values[0] / (values[1] / 100);
                mNotificationHelper.progressUpdate(percent);
            }
        }.execute();
    }


    /**
     * A null url does nothing; otherwise an ACTION_VIEW intent lets whichever app handles the URL
     * open it.
     */
    public static void downLoadApkWithSystemBrowser(Activity context, String url){
        if(url!=null) {
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
