package com.zalsabex.base.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog that remembers its content view and the Activity it belongs to.
 */
public class CustomDialog extends Dialog {

	private View contentView;
	private Activity activity;

	public CustomDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.contentView = view;
	}

	/**
	 * The view last passed to setContentView(View), or null.
	 */
	public View getContentView() {
		return contentView;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
