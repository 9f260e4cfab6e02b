/*
 * Stand-in for the xUtils image loader (com.lidroid.xutils), which no registry serves:
 * where a bitmap handed to onLoadCompleted came from.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	/** read from the disk cache (configDiskCacheEnabled(true)) */
	DISK_CACHE,
	/** downloaded from the url or read from the local file */
	URI
}
