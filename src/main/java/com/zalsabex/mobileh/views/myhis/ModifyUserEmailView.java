/*
 * Lets the user edit their email address in the same flow as the address screen. The field is
 * prefilled from intent_data, and save posts the tid, token and email to the edit-user action. A
 * success code closes the screen with RESULT_OK. Save starts disabled and is enabled only while
 * StringUtils.isEmail accepts the field text. findViewByID must run before onCreateViewEnd, which
 * writes into the field it finds.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.request.ReqEditUserBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.StyleOp;

public class ModifyUserEmailView implements FindByIDView,View.OnClickListener,TextChangeListener{
	private Activity activity;
	private View root;
	private ImageButton btnLeft;
	private Button btnSave,btnRight;
	private TextView tvTitle;
	private BaseApplication app;
	private String email;
	private ClearEditText etEmail;
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		Intent intent=activity.getIntent();
		if(intent!=null){
			// Sets no button state itself, so save stays disabled from findViewByID unless the
			// prefill reaches onTextChanged.
			email=intent.getStringExtra("intent_data");
			if(!StringUtils.isEmpty(email)){
				etEmail.setText(email);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.btn_left:
					OpenActivityOp.closeActivity(activity);
					break;
				case R.id.btn_next://修改邮箱
					// The request carries only tid, token and email, taken from the field at click
					// time.
					ReqEditUserBean bean=new ReqEditUserBean();
					bean.setTid(app.getUserBean().getTid());
					bean.setToken(app.getToken());
					bean.setEmail(etEmail.getText().toString());
					edEmailCommand.request(bean).post();
					break;

		}
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root=this.activity.getLayoutInflater().inflate(R.layout.modify_user_email_view, null);
		btnLeft=(ImageButton) root.findViewById(R.id.btn_left);
		btnLeft.setOnClickListener(this);
		btnRight=(Button) root.findViewById(R.id.btn_right);
		tvTitle=(TextView) root.findViewById(R.id.tv_title);
		tvTitle.setText("邮箱");
		btnRight.setVisibility(View.GONE);
		etEmail=(ClearEditText) root.findViewById(R.id.et_login_name);
		etEmail.setOnTextChangeListener(this);
		btnSave=(Button) root.findViewById(R.id.btn_next);
		btnSave.setOnClickListener(this);
		// Save starts disabled; only onTextChanged turns it on.
		StyleOp.changeButtonState(activity, btnSave, false);
		app=(BaseApplication) this.activity.getApplication();
		return root;
	}

	@Override
	public void onTextChanged(ClearEditText view,CharSequence s, int start, int count, int after) {
		// Re-checks on every change, so save turns off as soon as the text stops passing isEmail.
		StyleOp.changeButtonState(activity, btnSave, StringUtils.isEmail(view.getText().toString())?true:false);
	}
	
	private BaseCommand<Object> edEmailCommand = new BaseCommand<Object>() {

		@Override
		public void success(Object result) {

		}

		@Override
		public void getBaseInfo(RepCommBean baseInfo) {
			// Only the response code is checked: on success the caller receives RESULT_OK with no
			// data, and on other codes the screen stays open.
			if (baseInfo.getCode() == RequestEntity.SUCCESS) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.EditUser);
		}

		@Override
		public Class<Object> getClz() {
			return Object.class;
		}
	};

}
