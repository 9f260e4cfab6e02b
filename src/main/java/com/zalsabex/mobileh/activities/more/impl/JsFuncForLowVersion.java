/*
 * Shows the same confirm-then-dial dialog as JsFuncForHighVersion, for WebViews that expose bridge
 * methods without annotations. The confirm button opens the dialer with the inherited intent.
 */
package com.zalsabex.mobileh.activities.more.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalsabex.mobileh.activities.more.jsinterface.MoreWebViewJsFunction;

public class JsFuncForLowVersion extends MoreWebViewJsFunction {

	public JsFuncForLowVersion(Activity activity) {
		super(activity);
	}

	@Override
	public void calledByJS() {
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setTitle("提示");
		ab.setMessage("请您再次确认是否拨打该电话");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				dialog.dismiss();
			}
		});
		ab.create().show();
	}
}
