/*
 * Builds the change-password screen from its layout and keeps the done button enabled only while
 * the three password fields pass validation. findViewByID must run first: it inflates the layout,
 * stores the activity and wires the fields and buttons. onCreateViewEnd then sets the title and
 * the first button state. Each text change re-runs checkInputData, which also copies the field
 * texts into oldPw, newPw and repNewPw. onClick checks again and hands those three values to the
 * activity.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.ChangePasswordActivity;
import com.zalsabex.mobileh.beans.request.ReqChangePasswordBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;

/**
 * Description: 修改密码View类<br>
 *
 */
public class ChangePasswordView implements FindByIDView, View.OnClickListener,
		TextChangeListener {

	/** ActionBar左侧按钮 */
	private ImageButton ibLeft;
	/** ActionBar 标题 */
	private TextView tvTitle;
	/** 上下文对象 */
	private ChangePasswordActivity activity;

	private ClearEditText etOldPw;
	private ClearEditText etNewPw;
	private ClearEditText etRepPw;

	/**
	 * Snapshots of the field texts, refreshed on each checkInputData call and read by onClick to
	 * build the request.
	 */
	private String oldPw;
	private String newPw;
	private String repNewPw;
	/** 完成按钮 */
	private Button btnDone;
	/** ActionBar右侧按钮 */
	private Button btnRight;

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// The cast fails for any other activity type; onClick relies on this type for changePw.
		this.activity = (ChangePasswordActivity) activity;
		View view = this.activity.getLayoutInflater().inflate(
				R.layout.change_password_view, null);

		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		
		tvTitle = (TextView) view.findViewById(R.id.tv_title);

		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);

		etOldPw = (ClearEditText) view.findViewById(R.id.et_old_password);
		etNewPw = (ClearEditText) view.findViewById(R.id.et_new_password);
		etRepPw = (ClearEditText) view.findViewById(R.id.et_repeat_password);
		etOldPw.setClearDrawableID(R.drawable.del_selector);
		etNewPw.setClearDrawableID(R.drawable.del_selector);
		etRepPw.setClearDrawableID(R.drawable.del_selector);
		etOldPw.setOnTextChangeListener(this);
		etNewPw.setOnTextChangeListener(this);
		etRepPw.setOnTextChangeListener(this);

		btnDone = (Button) view.findViewById(R.id.btn_done);
		btnDone.setOnClickListener(this);

		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		tvTitle.setText(activity.getText(R.string.modify_password));
		btnRight.setVisibility(View.GONE);
		// Sets the starting state from whatever the fields hold, e.g. disabled when they start
		// empty.
		changeBtnNextState(checkInputData());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_done) {
			// Validated again here so the request carries the current texts, not those from the
			// last text change.
			if (checkInputData()) {
				activity.changePw(new ReqChangePasswordBean(this.oldPw,
						this.newPw, this.repNewPw));
			}
		} else if (v.getId() == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		}
	}

	/**
	 * Stops at the first failing rule. The old password and the repeat must be 6 to 12 ASCII
	 * letters or digits, and the new one must be non-empty and equal the repeat, so it meets the
	 * same pattern. E.g. old "abc123" with new and repeat "xyz789" passes; old "abc12" fails on
	 * length.
	 */
	private boolean checkInputData() {

		boolean isOk = true;

		oldPw = etOldPw.getText().toString();
		newPw = etNewPw.getText().toString();
		repNewPw = etRepPw.getText().toString();

		if (StringUtils.isEmpty(oldPw)) {
			isOk = false;
		} else if (!oldPw.matches("^[0-9a-zA-Z]{6,12}$")) {
			isOk = false;
		} else if (StringUtils.isEmpty(newPw)) {
			isOk = false;
		} else if (StringUtils.isEmpty(repNewPw)) {
			isOk = false;
		} else if (!repNewPw.matches("^[0-9a-zA-Z]{6,12}$")) {
			isOk = false;
		} else if (!repNewPw.equals(newPw)) {
			isOk = false;
		}

		return isOk;

	}

	/**
	 * Description: 改变btnNext状态<br>
	 */
	public void changeBtnNextState(boolean isEnable) {
		if (isEnable) {
			btnDone.setBackgroundResource(R.drawable.btn_signin_selector);
			// Padding is set after the background because setting a background resource can
			// replace the view's padding; 15dp is converted to pixels for the screen density.
			btnDone.setPadding(0,
					DensityUtils.dp2px(activity, 15),
					0,
					DensityUtils.dp2px(activity, 15));
			btnDone.setEnabled(true);
		} else {
			btnDone.setBackgroundResource(R.drawable.btn_signin_disable);
			btnDone.setPadding(0,
					DensityUtils.dp2px(activity, 15),
					0,
					DensityUtils.dp2px(activity, 15));
			btnDone.setEnabled(false);
		}
	}

	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int count, int after) {
		// Called for every edit in any of the three fields, so the button state follows each
		// keystroke.
		changeBtnNextState(checkInputData());
	}

}
