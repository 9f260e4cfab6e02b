/*
 * Builds the verification-code screen for an AuthentActivity and wires its back button, code
 * field, resend button and submit button to that activity. Each edit to the code field rechecks
 * it, and submit is enabled only while the code is exactly six characters long. Resend asks the
 * activity to send a code. startCountDown is public and not called from this class; it hides
 * resend and runs a 60-second counter on a Handler, and the counter stops at zero or once the
 * activity is finishing.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.AuthentActivity;
import com.zalsabex.mobileh.operates.OpenActivityOp;

public class AuthentView implements FindByIDView, OnClickListener, TextChangeListener{
	private AuthentActivity activity;
	private ImageButton btnLeft;
	private Button btnRight;
	private Button btnSubmit;
	private TextView tvTitle;
	private TextView tvTip;
	private ClearEditText etIdentifyingCode;
	private Button btnReget;
	private TextView tvCountDown;
	/**
	 * Seconds left before resend returns. It is set back to 60 both when a countdown starts and
	 * when one ends.
	 */
	private int countDownNum =60;
	
	
	@Override
	public View findViewByID(Activity activity) {
		// The cast ties this view to AuthentActivity, so any other Activity throws
		// ClassCastException here.
		this.activity = (AuthentActivity) activity;
		View view = activity.getLayoutInflater().inflate(
				R.layout.authent_view, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		
		//设置选项
		btnRight.setVisibility(View.GONE);
		
		btnLeft.setOnClickListener(this);
		
		tvTitle.setText(activity.getResources().getString(R.string.person_info));
		tvTip = (TextView) view.findViewById(R.id.tv_tips_tel);
		tvTip.setText("看看手机收到验证消息没?");
		
		etIdentifyingCode = (ClearEditText) view.findViewById(R.id.et_identifying_code);
		etIdentifyingCode.setClearDrawableID(R.drawable.del_selector);
		etIdentifyingCode.setOnTextChangeListener(this);
		btnReget = (Button) view.findViewById(R.id.btn_reget);
		btnReget.setOnClickListener(this);
		tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
		
		btnSubmit = (Button) view.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_submit){
			String identCode = etIdentifyingCode.getText().toString();
			// The click handler only rejects an empty field, because the six-character rule is
			// applied by disabling the button in changeBtnNextState.
			if (!StringUtils.isEmpty(identCode)) {
				activity.authentInfo(identCode);
			}else{
				T.showShort(activity, R.string.identifying_code_not_empty);
			}
		}else if(v.getId()==R.id.btn_left){
			OpenActivityOp.closeActivity(activity);
		}else if(v.getId() == R.id.btn_reget){
			reGet();
		}
	}
	private void reGet() {
		activity.sendVerifyCode();
	}

	/**
	 * The first tick is posted one second later, so the label shows 60 and then drops to 59 after
	 * a second.
	 */
	public void startCountDown() {
		btnReget.setClickable(false);
		btnReget.setVisibility(View.INVISIBLE);
		countDownNum = 60;
		tvCountDown.setVisibility(View.VISIBLE);
		tvCountDown.setText(countDownNum+"");
		countDownHandler.postDelayed(countDownRunnable, 1000);
	}
	Handler countDownHandler = new Handler();
	/**
	 * Each tick decrements and shows the counter, then reposts itself while the count is positive
	 * and the activity is still open. Otherwise it brings resend back, hides the label and resets
	 * the count to 60. Example: the 60th tick shows 0 and restores the button.
	 */
	Runnable countDownRunnable =  new Runnable() {
		
		@Override
		public void run() {
			countDownNum--;
			tvCountDown.setText(countDownNum+"");
			if(countDownNum>0&& !activity.isFinishing()){
				countDownHandler.postDelayed(this, 1000);
			}else{
				btnReget.setClickable(true);
				btnReget.setVisibility(View.VISIBLE);
				tvCountDown.setVisibility(View.GONE);
				countDownNum = 60 ;
			}
		}
	};

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Sets the starting state from the field as created, so submit begins disabled unless the
		// field already holds six characters.
		changeBtnNextState(checkDentifyingCode());
	}

	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int count, int after) {
		switch (view.getId()) {
		case R.id.et_identifying_code:
			changeBtnNextState(checkDentifyingCode());
			break;
		}
	}
	
	/**
	 * True only for a length of exactly six. For example, "12345" and "1234567" both keep submit
	 * disabled.
	 */
	private boolean checkDentifyingCode() {
		String identifyingCode = etIdentifyingCode.getText().toString();
		if (!StringUtils.isEmpty(identifyingCode)
				&& identifyingCode.length() == 6) {
			return true;
		}
		return false;
	}

	/**
	 * setBackgroundResource can replace padding with the drawable's own, so each branch sets the
	 * 15dp vertical padding again after swapping the background.
	 */
	public void changeBtnNextState(boolean isEnable) {
		if (isEnable) {
			btnSubmit
					.setBackgroundResource(R.drawable.btn_signin_selector);
			btnSubmit
					.setPadding(0,
							DensityUtils.dp2px(activity, 15), 0,
							DensityUtils.dp2px(activity, 15));
			btnSubmit.setEnabled(true);
		} else {
			btnSubmit.setBackgroundResource(R.drawable.btn_signin_disable);
			btnSubmit
					.setPadding(0,
							DensityUtils.dp2px(activity, 15), 0,
							DensityUtils.dp2px(activity, 15));
			btnSubmit.setEnabled(false);
		}
	}
}
