// Stands in for the Getui push SDK's PushManager. The push service is not rebuilt:
// initialize() only records that it was called; no messages are ever received.
package com.igexin.sdk;

import android.content.Context;

/**
 * 推送入口（替身）：只记录已初始化
 */
public class PushManager {
	private static PushManager instance;
	private boolean initialized;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	/** 是否已调用过initialize（供测试查看） */
	public boolean isInitialized() {
		return initialized;
	}
}
