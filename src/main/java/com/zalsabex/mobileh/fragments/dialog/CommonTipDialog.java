/*
 * Shows a two-button confirmation dialog with a title, message and close icon, and reports the
 * tapped button through CommonTipDialogListener. The constructor builds the dialog at once, so
 * callers can set button visibility and a listener before calling show. Back presses and outside
 * taps cannot close it; only the views handled in onClick do.
 */
package com.zalsabex.mobileh.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;

public class CommonTipDialog implements View.OnClickListener{
	private Dialog dialog;
	private Activity activity;
	private TextView tvTitle;
	private TextView tvContent;
	private Button btnWait;
	private Button btnGo;
	private ImageView ivDel;
	private String title;
	private String content;
	private boolean isCanCancel;
	private CommonTipDialogListener _listener;
	private BaseApplication app;
	private String cancelStr;
	private String confirmStr;
	
	
	
	public void setCommonTipDialogListener(CommonTipDialogListener listener) {
		_listener = listener;
	}

	public interface CommonTipDialogListener {
		public void submit();
		public void cancel();
	}
	
	/**
	 * When isCanCancel is false the cancel button starts hidden; empty button labels keep the
	 * default texts set in onCreateDialog.
	 */
	public CommonTipDialog(Activity act,String title,String content,boolean isCanCancel,String strWaitCancel,
			String strSubmit) {
		app = (BaseApplication) act.getApplication();
		this.cancelStr  = strWaitCancel;
		this.confirmStr = strSubmit;
		activity = act;
		this.title = title;
		this.content = content;
		this.isCanCancel = isCanCancel;
		onCreateDialog();
	}
	public void showDelButton(boolean isShow){
		if(ivDel!=null){
			// iv_del 和盖在上面的“关闭”二字在同一个外框里，显示或隐藏外框
			View delFrame = (View) ivDel.getParent();
			// Uses GONE rather than INVISIBLE, so the hidden frame also frees its space in the
			// layout.
			if(isShow){
				delFrame.setVisibility(View.VISIBLE);
			}else{
				delFrame.setVisibility(View.GONE);
			}
		}
	}
	
	public void showCancelButton(boolean isShow){
		if(btnWait!=null){
			if(isShow){
				btnWait.setVisibility(View.VISIBLE);
			}else{
				btnWait.setVisibility(View.GONE);
			}
		}
	}

	private Dialog onCreateDialog() {
		dialog = new Dialog(activity, R.style.dialog);
		View view = activity.getLayoutInflater().inflate(R.layout.version_check_dialog, null);
		tvTitle = (TextView)view.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		// An empty title hides the title view instead of leaving a blank line.
		if(StringUtils.isEmpty(title)){
			tvTitle.setVisibility(View.GONE);
		}
		tvContent = (TextView)view.findViewById(R.id.tv_content);
		tvContent.setText(content);
		btnWait = (Button)view.findViewById(R.id.btn_wait);
		// The default label is set first and replaced only by a non-empty custom string.
		btnWait.setText("不是");
		if(!StringUtils.isEmpty(cancelStr)){
			btnWait.setText(cancelStr);
		}

		btnGo = (Button)view.findViewById(R.id.btn_go);
		btnGo.setText("是的");
		ivDel = (ImageView)view.findViewById(R.id.iv_del);
		ivDel.setOnClickListener(this);
		if(!StringUtils.isEmpty(confirmStr)){
			btnGo.setText(confirmStr);
		}

		btnWait.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		// Applied after the label is set, so showCancelButton(true) can still reveal the button
		// later.
		if(!isCanCancel){
			btnWait.setVisibility(View.GONE);
		}
		
		return dialog;
	}
	
	public void show(){
		if(dialog!=null){
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_wait:
			// The dialog is dismissed before the listener runs; with no listener set, a tap just
			// closes it.
			if(dialog!=null){
				dialog.dismiss();
			}
			if(_listener!=null){
				_listener.cancel();
			}			
			break;
		case R.id.btn_go:
			if(dialog!=null){
				dialog.dismiss();
			}
			if(_listener!=null){
				_listener.submit();
			}
			break;
		// The close icon dismisses without notifying the listener, so neither submit nor cancel
		// runs.
		case R.id.iv_del:
			if(dialog!=null){
				dialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
