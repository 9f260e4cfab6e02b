/*
 * Base for the JavaScript bridge objects: it holds the host Activity and one ACTION_DIAL intent
 * for a fixed tel: number, flagged NEW_TASK, which subclasses start from calledByJS.
 */
package com.zalsabex.mobileh.activities.more.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 为了解决android低版本webview不支持@javascriptInterface的解决方案
 * 
 */
public abstract class MoreWebViewJsFunction {
	protected Activity activity;
	protected final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01234567890"));

	public abstract void calledByJS();

	public MoreWebViewJsFunction(Activity activity) {
		this.activity = activity;
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

}
