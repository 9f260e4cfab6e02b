// Stands in for the iFlytek speech SDK's RecognizerDialog. No recogniser is rebuilt:
// show() only reports through the listener that speech input is not available here.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.SpeechError;

/**
 * 语音识别对话框（替身）
 */
public class RecognizerDialog {
	private RecognizerDialogListener listener;

	/**
	 * @param initListener 初始化回调，这里不用
	 */
	public RecognizerDialog(Context context, Object initListener) {
	}

	/** 识别参数，这里不用 */
	public void setParameter(String key, String value) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (listener != null) {
			listener.onError(new SpeechError("语音输入在此不可用"));
		}
	}
}
