/*
 * Builds the visit-rating form. setData turns a CommentListBean into a row of head check boxes
 * and, for each task, groups of option check boxes. Checking head box n picks option n in every
 * group, and picking options recomputes which head boxes are fully covered. The isParentClick and
 * isChildClick flags stop each listener from reacting to the setChecked calls the other makes.
 * Submit stays disabled until checkSelected finds a choice in every group, and confirming packs
 * the checked options into an encoded string for submitComments.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.KeyBoardUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.CommentActivity;
import com.zalsabex.mobileh.beans.CheckItemBean;
import com.zalsabex.mobileh.beans.CommentCheckBoxBean;
import com.zalsabex.mobileh.beans.CommentListBean;
import com.zalsabex.mobileh.beans.TaskCheckItem;
import com.zalsabex.mobileh.beans.TaskItemBean;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.operates.StyleOp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentView implements FindByIDView, View.OnClickListener, TextChangeListener ,CompoundButton.OnCheckedChangeListener{

	private CommentActivity activity;
	private ImageButton ibLeft;
	private TextView tvTitle;
	private Button btnRight;
	private LinearLayout llHead;
	private LinearLayout llBody;
	private ClearEditText etContent;
	private Button btnSubmit;
	private TextView tvTextCount;
	private ImageView ivSay;
	/**
	 * Holds one entry per task in body order, each with that task's check boxes as a list of
	 * groups; its tid ties an option's tag back to its task.
	 */
	private ArrayList<CommentCheckBoxBean> subCBList;
	/**
	 * Head boxes in head order, so an index here equals the pos tag the head box carries and the
	 * option index it selects in each group.
	 */
	private ArrayList<CheckBox> parentCBList;

	/**
	 * While either flag is true, both checked-change listeners return at once, so programmatic
	 * setChecked calls do not cascade.
	 */
	private boolean isParentClick = false;
	private boolean isChildClick = false;
	private String curNo;
	private String cardNo;

	@Override
	public View findViewByID(Activity activity) {
		// The cast ties this view to CommentActivity, whose findComments and submitComments it
		// calls later.
		this.activity = (CommentActivity) activity;
		this.activity.app =(BaseApplication)this.activity.getApplication();
		parentCBList = new ArrayList<CheckBox>();
		subCBList = new ArrayList<CommentCheckBoxBean>();
		View view = activity.getLayoutInflater().inflate(R.layout.comment_view, null);
		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);
		llHead = (LinearLayout) view.findViewById(R.id.v_head);
		llBody = (LinearLayout) view.findViewById(R.id.v_body);
		etContent = (ClearEditText) view.findViewById(R.id.et_content);
		etContent.setOnTextChangeListener(this);
		// Sets num to 1000 and turns on isCheckNum; the counter label later shows the field's
		// leftNum.
		etContent.num = 1000;
		etContent.isCheckNum = true;
		etContent.setOnClickListener(this);
		btnSubmit = (Button) view.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		tvTextCount = (TextView) view.findViewById(R.id.tv_text_count);
		ivSay = (ImageView) view.findViewById(R.id.iv_say);
		ivSay.setOnClickListener(this);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Reads the visit and card numbers from the launching intent and requests this visit's
		// comments. Submit starts disabled because nothing is chosen yet.
		curNo = this.activity.getIntent().getStringExtra("intent_data");
		cardNo = this.activity.getIntent().getStringExtra("intent_data_sec");
		this.activity.findComments(curNo);
		tvTitle.setText("评价");
		btnRight.setVisibility(View.GONE);
		StyleOp.changeButtonState(activity,btnSubmit, false);
	}

	/**
	 * Appends to llHead, llBody and both lists without clearing them, so a second call adds a
	 * second copy. Afterwards submit is enabled only if checkSelected passes, which is already
	 * true when there are no tasks.
	 */
	public void setData(CommentListBean listBean) {
		if (listBean != null) {
			ArrayList<CheckItemBean> allChecks = listBean.getAllChecks();
			if (allChecks != null) {
				int checksSize = allChecks.size();
				for (int i = 0; i < checksSize; i++) {
					allChecks.get(i).setPos(i);
					createHead(allChecks.get(i));
				}
			}
			ArrayList<TaskItemBean> tasks = listBean.getTaskList();
			if (tasks != null) {
				int tasksSize = tasks.size();
				for (int i = 0; i < tasksSize; i++) {
					createBody(tasks.get(i));
				}
			}
			StyleOp.changeButtonState(activity, btnSubmit, checkSelected());
		}
	}

	/**
	 * The tag holds the head position, which parentChecekChangeListener uses as an index into
	 * parentCBList and into each option group.
	 */
	public void createHead(CheckItemBean itemBean) {
		if (itemBean != null) {
			View view = activity.getLayoutInflater().inflate(R.layout.comment_head_item_view, null);
			CheckBox box = (CheckBox) view.findViewById(R.id.cb_head_item);
			box.setTag(itemBean.getPos());
			box.setText(itemBean.getKey());
			box.setOnCheckedChangeListener(parentChecekChangeListener);
			L.i("createHead:"+box.isChecked());
			parentCBList.add(box);
			llHead.addView(view);
		}
	}

	/**
	 * Each TaskCheckItem becomes one group. Every option box is tagged with its CheckItemBean
	 * after the code stamps the tid, the group index m as pos, and the running index k as subPos,
	 * which the child listener and getUserComments read back.
	 */
	public void createBody(TaskItemBean itemBean) {
		if (itemBean != null) {
			View view = activity.getLayoutInflater().inflate(R.layout.comment_body_item_view, null);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvTitle.setText(itemBean.getTaskName());
			LinearLayout llSubBody = (LinearLayout) view.findViewById(R.id.v_body);
			ArrayList<TaskCheckItem> checkItems = itemBean.getChecks();
			int itemsSize = checkItems.size();
			String tid = itemBean.getTid();
			CommentCheckBoxBean boxBean = new CommentCheckBoxBean();
			boxBean.setTid(tid);
			ArrayList<ArrayList<CheckBox>> checkBoxs = new ArrayList<ArrayList<CheckBox>>();
			for (int m = 0; m < itemsSize; m++) {
				View subView = activity.getLayoutInflater().inflate(R.layout.comment_sub_body_item_view, null);
				TextView tvSubTitle = (TextView) subView.findViewById(R.id.tv_sub_title);
				LinearLayout vSubViewBody = (LinearLayout) subView.findViewById(R.id.v_body);
				TaskCheckItem item = checkItems.get(m);
				tvSubTitle.setText(item.getTitle());
				ArrayList<CheckItemBean> itemBeans = item.getCheckList();
				int itembeanSize = itemBeans.size();
				// More than three options lay out two per row; otherwise they share one row of
				// three, and page is the ceiling of size over lineSize. For example, 5 options
				// give lineSize 2 and page (5+1)/2 = 3, so rows of 2, 2 and 1. With 3 options
				// there is one row, and with 0 options there are no rows, leaving an empty group
				// that keeps checkSelected false.
				int lineSize = (itembeanSize > 3 ? 2 : 3);
				ArrayList<CheckBox> subCheckBoxs = new ArrayList<CheckBox>();
				int page = (itembeanSize + lineSize - 1) / lineSize;
				// k runs across rows, so subPos equals the box's index in subCheckBoxs.
				int k = 0;
				for (int i = 0; i < page; i++) {
					LinearLayout llSubBodyChild = new LinearLayout(activity);
					llSubBodyChild.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams pm2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					llSubBodyChild.setLayoutParams(pm2);
					// j covers this row's slice from i*lineSize to the next multiple, stopping at
					// the list end for a short last row.
					for (int j = i * lineSize; j < (i + 1) * lineSize && j < itembeanSize; j++) {
						CheckBox subItemView = (CheckBox) activity.getLayoutInflater().inflate(R.layout.comment_sec_sub_body_item_view, null);
						subItemView.setText(itemBeans.get(j).getKey());
						subItemView.setOnCheckedChangeListener(this);
						itemBeans.get(j).setTid(tid);
						itemBeans.get(j).setPos(m);
						itemBeans.get(j).setSubPos(k);
						subItemView.setTag(itemBeans.get(j));
						subCheckBoxs.add(subItemView);
						llSubBodyChild.addView(subItemView);
						k++;
					}
					vSubViewBody.addView(llSubBodyChild);
				}
				checkBoxs.add(subCheckBoxs);
				llSubBody.addView(subView);
			}
			boxBean.setCheckBoxs(checkBoxs);
			subCBList.add(boxBean);
			llBody.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.btn_submit:
			// 关闭键盘
			KeyBoardUtils.closeKeybord(etContent, activity);
			// Only the dialog's confirm button builds the payload and submits it with the free
			// text; the warning says other items of this visit cannot be rated afterwards.
			OpenActivityOp.openCommonTipDialog(activity, "", "确定后本次就医其他项目就不能再次评价了哦，是否确定？", true,
					"稍后评价", "确定", new CommonTipDialog.CommonTipDialogListener() {
						@Override
						public void cancel() {
						}

						@Override
						public void submit() {
							String datas = getUserComments();
							activity.submitComments(datas, curNo, cardNo, etContent.getText().toString());
						}
					});

			break;
		case R.id.et_content:
			etContent.setFocusable(true);
			etContent.setFocusableInTouchMode(true);
			etContent.requestFocus();
			KeyBoardUtils.openKeybord(etContent, activity);
			break;
		case R.id.iv_say:
			// 启动语音识别
			SpeechOp.speechDialog(activity, etContent);
			// 关闭键盘
			KeyBoardUtils.closeKeybord(etContent, activity);
			break;
		}
	}

	/**
	 * Walks every task and group in order and emits tid=value for each checked box, separated by
	 * commas, leaving the comma off only for boxes in the last group of the last task. For
	 * example, value 3 checked in task t1 and 5 in t2 give t1=3,t2=5, encoded as t1%3D3%2Ct2%3D5.
	 * If UTF-8 is unsupported, the empty string is returned.
	 */
	private String getUserComments() {
		StringBuffer sb = new StringBuffer();
		int subListSize = subCBList.size();
		for(int i = 0;i < subListSize;i++){
			CommentCheckBoxBean boxBean = subCBList.get(i);
			String tid = boxBean.getTid();
			ArrayList<ArrayList<CheckBox>> checkBoxs = boxBean.getCheckBoxs();
			int checkBoxsSize = checkBoxs.size();
			for (int j = 0; j < checkBoxsSize; j++) {
				ArrayList<CheckBox> subChecks = checkBoxs.get(j);
				int subChecksSize = subChecks.size();
				for (int k = 0; k < subChecksSize; k++) {
					if (subChecks.get(k).isChecked()) {
						CheckItemBean itemBean = (CheckItemBean) subChecks.get(k).getTag();
						if(i == subListSize - 1 && j == checkBoxsSize - 1){
							sb.append(tid + "=" + itemBean.getValue());
						}else{
							sb.append(tid + "=" + itemBean.getValue() + ",");
						}
						
					}
				}
			}
		}
		String s = "";
		try {
			L.i("getUserComments:"+URLEncoder.encode(sb.toString(), "utf-8"));
			s = URLEncoder.encode(sb.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start, int count, int after) {
		tvTextCount.setText(view.leftNum + "字");
	}

	/**
	 * Checking head pos unchecks and enables all heads, then checks and disables that one, enables
	 * submit, and in every group checks and disables option pos while unchecking and enabling the
	 * rest. A group with pos or fewer options ends with nothing checked. Unchecking a head clears
	 * every option without changing any enabled state.
	 */
	CompoundButton.OnCheckedChangeListener parentChecekChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChildClick || isParentClick)
				return ;
			isParentClick = true;
			Integer pos = (Integer) buttonView.getTag();
			if (isChecked) {
				//只能选择一个
				for (int i = 0; i < parentCBList.size(); i++) {
					parentCBList.get(i).setChecked(false);
					parentCBList.get(i).setEnabled(true);
				}
				parentCBList.get(pos).setChecked(true);
				parentCBList.get(pos).setEnabled(false);
				StyleOp.changeButtonState(activity, btnSubmit, true);
			}
			
			int subListSize = subCBList.size();
			for (int i = 0; i < subListSize; i++) {
				CommentCheckBoxBean boxBean = subCBList.get(i);
				ArrayList<ArrayList<CheckBox>> checkBoxs = boxBean.getCheckBoxs();
				int checkBoxsSize = checkBoxs.size();
				for (int j = 0; j < checkBoxsSize; j++) {
					ArrayList<CheckBox> subChecks = checkBoxs.get(j);
					int subChecksSize = subChecks.size();
					for (int k = 0; k < subChecksSize; k++) {
						if(isChecked){
							if(k == pos){
								subChecks.get(k).setChecked(isChecked);
								subChecks.get(k).setEnabled(!isChecked);
							}else{
								subChecks.get(k).setChecked(!isChecked);
								subChecks.get(k).setEnabled(isChecked);
							}
						}else{
							subChecks.get(k).setChecked(false);
						}
					}
				}
			}
			isParentClick = false;
			
			
		}
	};

	/**
	 * Checking an option makes it the only checked, disabled box of its group, found by tid and by
	 * the pos in its tag. Every head m is then recomputed: it starts true and turns false when any
	 * group's option at index m is unchecked, so head m ends checked and disabled only if option m
	 * is checked in every group that has one. Indexes past the head count are ignored, and submit
	 * is refreshed from checkSelected.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isParentClick || isChildClick)
			return;
		isChildClick = true;
		Map<Integer, Boolean> totalCheckedMap = new HashMap<Integer, Boolean>();
		int checkSize = parentCBList.size();
		/* 默认都是选中 */
		for (int m = 0; m < checkSize; m++) {
			totalCheckedMap.put(m, true);
		}
		CheckItemBean itemBean = (CheckItemBean) buttonView.getTag();
		if (itemBean != null) {
			String tid = itemBean.getTid();
			int subListSize = subCBList.size();
			for (int i = 0; i < subListSize; i++) {
				CommentCheckBoxBean boxBean = subCBList.get(i);
				ArrayList<ArrayList<CheckBox>> checkBoxs = boxBean.getCheckBoxs();
				int checkBoxsSize = checkBoxs.size();
				if (boxBean.getTid().equals(tid)) {
					int pos = itemBean.getPos();
					if (pos < checkBoxsSize) {
						ArrayList<CheckBox> subChecks = checkBoxs.get(pos);
						int subChecksSize = subChecks.size();
						if (isChecked) {//只能选择一个
							for (int j = 0; j < subChecksSize; j++) {
								subChecks.get(j).setChecked(false);
								subChecks.get(j).setEnabled(true);
							}
							buttonView.setChecked(true);
							buttonView.setEnabled(false);
						}
					}
				}
				
				for (int j = 0; j < checkBoxsSize; j++) {
					ArrayList<CheckBox> subChecks = checkBoxs.get(j);
					int subChecksSize = subChecks.size();
					for (int k = 0; k < subChecksSize; k++) {
						if(subChecks.get(k).isChecked() == false){
							totalCheckedMap.put(k, false);
						}
					}	
				}
			}
			
			for (int m = 0; m < checkSize; m++) {
				boolean isTotalCheck = totalCheckedMap.get(m);
				parentCBList.get(m).setChecked(isTotalCheck);
				parentCBList.get(m).setEnabled(!isTotalCheck);
			}
			StyleOp.changeButtonState(activity,btnSubmit, checkSelected());
		}
		isChildClick = false;
	}

	/**
	 * Returns false at the first group with no checked option, and true otherwise, including when
	 * there are no tasks or groups.
	 */
	public boolean checkSelected(){
		boolean isSelected = true;
		int subListSize = subCBList.size();
		for (int i = 0; i < subListSize; i++) {
			CommentCheckBoxBean boxBean = subCBList.get(i);
			ArrayList<ArrayList<CheckBox>> checkBoxs = boxBean.getCheckBoxs();
			int checkBoxsSize = checkBoxs.size();
			for (int j = 0; j < checkBoxsSize; j++) {
				boolean isChecked = false;
				ArrayList<CheckBox> subChecks = checkBoxs.get(j);
				int subChecksSize = subChecks.size();
				for (int k = 0; k < subChecksSize; k++) {
					if(subChecks.get(k).isChecked() == true){
						isChecked = true;
						break;
					}
				}
				if(isChecked == false){
					isSelected = false;
					return isSelected;
				}
			}
		}
		return isSelected;
	}
}
