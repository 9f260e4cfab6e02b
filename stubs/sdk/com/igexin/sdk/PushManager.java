// Stands in for the Getui push SDK's PushManager. The push service is not rebuilt:
// initialize() does nothing; no messages are ever received.
package com.igexin.sdk;

import android.content.Context;

/**
 * 推送入口（替身）
 */
public class PushManager {
	private static PushManager instance;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
	}
}
