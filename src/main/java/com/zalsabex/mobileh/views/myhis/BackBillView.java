/*
 * Builds the refund-request screen for a BackBillActivity and shows the name and price of the bill
 * item passed in the launching Intent under "intent_data". The reason field is a ClearEditText
 * with num set to 100 and isCheckNum on. After every change, its leftNum is shown and submit is
 * enabled only once the trimmed reason reaches 10 characters. Submit closes the keyboard and
 * passes the item's tid and the trimmed reason to the activity's backBill. The microphone icon
 * opens a speech dialog that targets the same field.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.KeyBoardUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.BackBillActivity;
import com.zalsabex.mobileh.beans.BillItemBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.operates.StyleOp;

public class BackBillView implements FindByIDView, OnClickListener ,
		TextChangeListener{
	private BackBillActivity activity;
	private ImageButton btnLeft;
	private Button btnRight;
	private TextView tvTitle;
	private TextView tvBillName;
	private TextView tvBillPrice;
	private ClearEditText etContent;
	private TextView tvTextCount;
	private ImageView ivSay;
	private Button btnSubmit;
	private BillItemBean itemBean;
	@Override
	public View findViewByID(Activity activity) {
		this.activity = (BackBillActivity) activity;
		// Assigns the activity's app field from its Application before the rest of setup runs.
		this.activity.app = (BaseApplication) this.activity.getApplication();
		// Null when the extra is missing. Both onCreateViewEnd and onClick check for that, so the
		// labels stay as laid out and submit only closes the keyboard.
		itemBean = (BillItemBean) activity.getIntent().getSerializableExtra("intent_data");
		View view = activity.getLayoutInflater().inflate(
				R.layout.back_bill_view, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		
		btnLeft.setOnClickListener(this);
		
		tvBillName = (TextView) view.findViewById(R.id.tv_drug_name);
		tvBillPrice = (TextView) view.findViewById(R.id.tv_drug_price);
		
		etContent = (ClearEditText) view.findViewById(R.id.et_content);
		etContent.setOnTextChangeListener(this);
		etContent.num = 100;
		etContent.isCheckNum = true;
		
		tvTextCount = (TextView) view.findViewById(R.id.tv_text_count);
		
		ivSay = (ImageView) view.findViewById(R.id.iv_say);
		ivSay.setOnClickListener(this);
		
		btnSubmit = (Button) view.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		// The field is empty at this point, so checkInput returns false and submit starts in its
		// disabled style.
		StyleOp.changeButtonState(activity, btnSubmit, checkInput());
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// 设置title
		tvTitle.setText(R.string.refund);
		// 不显示
		btnRight.setVisibility(View.GONE);

		if(itemBean != null){
			tvBillName.setText(itemBean.getBillName());
			tvBillPrice.setText(itemBean.getPrice()+"元");
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.btn_submit:
			KeyBoardUtils.closeKeybord(etContent,activity);
			// The reason is trimmed again here, so leading and trailing spaces never reach
			// backBill.
			if (itemBean != null) {
				activity.backBill(itemBean.getTid(),etContent.getText().toString().trim());
			}
			break;
		case R.id.iv_say:
			// The keyboard is closed after the speech dialog is opened, so it does not cover the
			// dialog.
			SpeechOp.speechDialog(activity, etContent);
			KeyBoardUtils.closeKeybord(etContent,activity);
			break;
		default:
			break;
		}
	}

	/**
	 * Counts characters after trimming. For example, "  too short " trims to 9 characters and
	 * returns false, while 10 or more characters return true.
	 */
	private boolean checkInput() {
		String content = etContent.getText().toString().trim();
		if (!StringUtils.isEmpty(content) && content.length() >= 10) {
			return true;
		}
		return false;
	}

	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int count, int after) {
		StyleOp.changeButtonState(activity, btnSubmit, checkInput());
		L.i("onTextChanged-->" + view.leftNum);
		// leftNum is kept by the ClearEditText itself, and the label adds the 字 suffix after it.
		tvTextCount.setText(view.leftNum + "字");
		StyleOp.changeButtonState(activity, btnSubmit, checkInput());
	}
}
