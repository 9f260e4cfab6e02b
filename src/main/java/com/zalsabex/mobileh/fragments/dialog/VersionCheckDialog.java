/*
 * Wraps a version-update dialog that shows HTML message text and starts an APK download from the
 * given URL when the go button is tapped. The constructor builds the dialog at once, so show works
 * straight after construction, and the listener can be set later because it is read only when
 * events fire. The wait button dismisses and reports cancel; the go button starts the download and
 * reports update without dismissing. A back-press cancel also reports cancel, while touches
 * outside the dialog are ignored.
 */
package com.zalsabex.mobileh.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.operates.DownLoadApkOp;

/**
 * 自定义版本检查对话框
 */

public class VersionCheckDialog implements View.OnClickListener {

	private Dialog dialog;
	private TextView tvContent;

	private String content;
	private String url;
	private Button btnWait;
	private Button btnGo;
	private Activity activity;
	private VersionCheckDialogListener _listener;
	/**
	 * When true the wait button is hidden, leaving only the download button and back-press
	 * cancellation.
	 */
	private boolean isMuseUpdate;
	private BaseApplication app;

	public void setVersionCheckDialogListener(VersionCheckDialogListener listener) {
		_listener = listener;
	}

	public VersionCheckDialog(Activity activity, String content, String url, boolean isMuseUpdate) {
		this.app = (BaseApplication) activity.getApplication();
		this.activity = activity;
		this.content = content;
		this.url = url;
		this.isMuseUpdate = isMuseUpdate;

		onCreateDialog();
	}

	private Dialog onCreateDialog() {
		dialog = new Dialog(activity, R.style.dialog);
		LayoutInflater inflater = activity.getLayoutInflater();

		View view = inflater.inflate(R.layout.version_check_dialog, null);
		tvContent = (TextView) view.findViewById(R.id.tv_content);

		tvContent.setText(Html.fromHtml(content));

		btnWait = (Button) view.findViewById(R.id.btn_wait);
		btnGo = (Button) view.findViewById(R.id.btn_go);
		btnWait.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		// Cancelable but not on outside touch: only the back key cancels, and that goes through
		// the cancel listener below.
		dialog.setCanceledOnTouchOutside(false);
		if (isMuseUpdate) {
			btnWait.setVisibility(View.GONE);
		}

		// Runs only for a real cancel such as back-press; dismiss() from the wait button does not
		// reach it, which is why that button calls cancel itself.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (_listener != null) {
					_listener.cancel();
				}
			}
		});

		return dialog;
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_wait:
			if (dialog != null) {
				dialog.dismiss();
			}

			if (_listener != null) {
				_listener.cancel();
			}
			break;
		case R.id.btn_go:
			// The download is given a fixed file name and the stored URL; the dialog is left open.
			DownLoadApkOp.downLoadApk("mobileh.apk", url, activity);
			if (_listener != null) {
				_listener.update();
			}
			break;
		}

	}

	public interface VersionCheckDialogListener {
		void cancel();

		void update();
	}
}
