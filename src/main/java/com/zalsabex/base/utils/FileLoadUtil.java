/*
 * Downloads one URL into dirPath/fileName on the calling thread. It reports start, cumulative
 * bytes and the end to the listener. Every IOException, from connecting through writing, ends in
 * downloadBreak with the bytes written so far.
 */
package com.zalsabex.base.utils;

import com.zalsabex.base.net.NetTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 文件下载（同步，在调用线程执行）
 */
public class FileLoadUtil {

	/** 下载线程编号 */
	private int threadId;
	private String fileName;
	private String dirPath;
	private String url;
	private DownloadListener listener;

	/**
	 * @param threadId 下载线程编号
	 * @param fileName 保存的文件名
	 * @param dirPath 保存的目录，文件为 dirPath/fileName
	 * @param url 下载地址
	 */
	public FileLoadUtil(int threadId, String fileName, String dirPath, String url) {
		this.threadId = threadId;
		this.fileName = fileName;
		this.dirPath = dirPath;
		this.url = url;
	}

	/**
	 * Must be set before download, which calls the listener without a null check.
	 */
	public void setOnDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * 下载文件，出错时回调downloadBreak
	 */
	public void download() {
		int downloadSize = 0;
		HttpURLConnection conn = null;
		try {
			conn = NetTool.open(url);
			// HTTP error statuses make this throw, so they end in downloadBreak(0).
			InputStream in = conn.getInputStream();
			// getContentLength gives -1 when the server sends no length.
			listener.startLoad(conn.getContentLength());
			File dir = new File(dirPath);
			if (!dir.exists())
				dir.mkdirs();
			// If the directory could not be made, this throws and the download breaks at 0 bytes.
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					downloadSize += len;
					// A read can return fewer than 4096 bytes, so the step between calls varies.
					listener.loading(downloadSize);
				}
			} finally {
				out.close();
				in.close();
			}
			listener.downloadEnd();
		} catch (IOException e) {
			L.e("download " + threadId + ":" + e.getMessage());
			listener.downloadBreak(downloadSize);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
