/*
 * Lets a signed-in user write feedback and send it to the server. onCreate wires the title bar,
 * the text field, the submit button and a voice-input icon, then sets the submit button's state
 * from checkInput. Every text change re-checks the input and updates the remaining-count label.
 * Submitting closes the keyboard and posts a ReqFeedbackBean built from the application's user
 * data and the typed text. Success toasts a message and closes the screen. Failure toasts the
 * server message, and every outcome closes the loading dialog.
 */
package com.zalsabex.mobileh.activities.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.KeyBoardUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.request.ReqFeedbackBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.operates.StyleOp;

public class FeedbackActivity extends Activity implements OnClickListener,TextChangeListener{
	private ImageButton btnLeft;
	private Button btnRight;
	private TextView tvTitle;
	private TextView tvDes;
	private ClearEditText editContent;
	private Button btnSubmit;
	private TextView tvTextCount;
	private ImageView ivSay;
	
	private BaseApplication app;
	private CustomDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_view);
		app = (BaseApplication) getApplication();
		btnLeft = (ImageButton) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.feedback));
		// This screen has no right-hand action, so the shared title-bar button is hidden.
		btnRight.setVisibility(View.GONE);
		
		btnLeft.setOnClickListener(this);
		
		tvDes = (TextView) findViewById(R.id.tv_des);
		editContent = (ClearEditText) findViewById(R.id.et_content);
		editContent.setOnTextChangeListener(this);
		// isCheckNum is switched on here, and onTextChanged later reads the field's leftNum for
		// the count label.
		editContent.isCheckNum=true;
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		tvTextCount = (TextView) findViewById(R.id.tv_text_count);
		ivSay=(ImageView) findViewById(R.id.iv_say);
		ivSay.setOnClickListener(this);
		
		// The des_feedback string is a format pattern whose placeholder is filled with the app
		// name.
		tvDes.setText(String.format(getResources().getString(R.string.des_feedback), getResources().getString(R.string.app_name)));
		
		// Sets the initial button state; the field starts empty, so checkInput is false here.
		StyleOp.changeButtonState(this, btnSubmit, checkInput());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(this);
			break;
		case R.id.btn_submit:
			KeyBoardUtils.closeKeybord(editContent, this);
	        // The raw, untrimmed text is sent; the user name fills two of the bean's arguments,
	        // alongside tid and token from the application.
	        feedBack(new ReqFeedbackBean(app.getTid(), app.getUserName(),editContent.getText().toString(),app.getUserName(),app.getToken()));
			break;
		case R.id.iv_say:
			// The speech dialog is given editContent as its target, and the keyboard is closed
			// after it opens.
			SpeechOp.speechDialog(this,editContent);
			KeyBoardUtils.closeKeybord(editContent, this);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Input counts as valid only when the trimmed text has at least 10 characters; for example, "
	 * short  " trims to 5 and fails, while a 10-character message passes.
	 */
	private boolean checkInput(){
		String content = editContent.getText().toString().trim();
		if(!StringUtils.isEmpty(content) && content.length()>=10){
			return true;
		}
		return false;
	}
	
	@Override
	public void onTextChanged(ClearEditText view,CharSequence s, int start, int count, int after) {
		StyleOp.changeButtonState(this, btnSubmit, checkInput());
		// leftNum is shown with the 字 (characters) suffix after each change.
		tvTextCount.setText(view.leftNum+"字");
	}
	

	/**
	 * 反馈的接口
	 */
	public void feedBack(ReqFeedbackBean codeBean){
		// The returned dialog is kept in the field so every commandFeedback callback can dismiss
		// the same one.
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
		RequestEntity<RepCommBean> request = commandFeedback.request(codeBean);
		request.post();
	}
	
	private BaseCommand<RepCommBean> commandFeedback = new BaseCommand<RepCommBean>() {
		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.feedBack);
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
			OpenActivityOp.dismisLoadingDialog(dialog);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(FeedbackActivity.this, message);
		}

		@Override
		public void success(RepCommBean result) {
			OpenActivityOp.dismisLoadingDialog(dialog);
			T.showShort(FeedbackActivity.this, "反馈成功");
			// On success the screen closes after the toast, so the user cannot send the same text
			// twice from here.
			OpenActivityOp.closeActivity(FeedbackActivity.this);
		}
	};
}
