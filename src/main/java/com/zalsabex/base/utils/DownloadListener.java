package com.zalsabex.base.utils;

/**
 * 下载进度回调（在下载线程调用）
 */
public interface DownloadListener {
	/** 开始下载，fileSize为文件大小（字节，未知时为-1） */
	public void startLoad(int fileSize);

	/** 已下载的字节数（累计） */
	public void loading(int downloadSize);

	/** 下载完成 */
	public void downloadEnd();

	/** 下载中断，progress为已下载的字节数 */
	public void downloadBreak(int progress);
}
