/*
 * Drives the medical-record card screen in three modes held in currMedicaRecordType: typing a new
 * card number, choosing among existing cards shown as checkbox rows with delete icons, or picking
 * a card from a drop-down list. findViewByID builds the views and must run before onCreateViewEnd,
 * which creates the checkbox list that createExitCard, onTextChanged and checkBoxChecked rely on.
 * The chosen card is kept in currNo and currNOTid. A list tap, a checkbox, the text field or the
 * default card in loaded data can each set it. The submit click passes one of them to the
 * activity's addCard or updateCard. After a deletion the host calls updateDelResult, which
 * rebuilds the checkbox rows.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.zalsabex.mobileh.activities.myhis.MedicalRecordCardActivity;
import com.zalsabex.mobileh.beans.MedicalRecordCardBean;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.StyleOp;

import java.util.ArrayList;

public class MedicalRecordCardView implements FindByIDView, View.OnClickListener, TextChangeListener {
	private LinearLayout llAddCard;
	private ClearEditText etCard;
	private ImageButton btnLeft;
	private Button btnRight;
	private Button btnSubmit;
	private TextView tvTitle, tvAuthentCard;
	private MedicalRecordCardActivity activity;
	private LinearLayout llShowCardParent, llShowCard;
	private RelativeLayout llSelectCard;
	private TextView tvChooseCard, tvChooseCardDes;
	private View vHeight, vHalfTransparent;
	private ListView lvDate;
	private CardAdapter cardAdapter;
	private ArrayList<MedicalRecordCardBean> cardList;
	private BaseApplication app;
	/**
	 * One checkbox per row built by createExitCard, in the same order as cardList, so a row's
	 * index m also indexes this list.
	 */
	private ArrayList<CheckBox> checkBoxeList;
	/**
	 * Card number and tid of the current choice; submit sends currNo to addCard and currNOTid to
	 * updateCard. Emptying the text field does not clear them.
	 */
	public String currNo, currNOTid;
	/**
	 * Index into cardList of the card whose delete was confirmed, read back by updateDelResult to
	 * remove that entry.
	 */
	private int lastDelPos;

	/**
	 * Reused for every row in createExitCard, so after the loop these point at the last row's
	 * views.
	 */
	private FrameLayout flAddCardView1 = null;
	private CheckBox cbRead1 = null;
	private ImageView ivDel1 = null;
	/** 判断选择框 */
	private boolean isChangeEditListener = true;
	/** 当前就诊卡类型1-添加，2-编辑，3-选择 */
	private int currMedicaRecordType = 1;

	/**
	 * The cast keeps a typed host so addCard, updateCard and delCard can be called; any other
	 * activity type throws ClassCastException here.
	 */
	public View findViewByID(Activity activity) {
		this.activity = (MedicalRecordCardActivity) activity;
		app = (BaseApplication) this.activity.getApplication();
		View root = activity.getLayoutInflater().inflate(R.layout.medical_record_card_view, null);
		btnLeft = (ImageButton) root.findViewById(R.id.btn_left);
		tvTitle = (TextView) root.findViewById(R.id.tv_title);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);
		tvTitle.setText("就诊详情");

		llAddCard = (LinearLayout) root.findViewById(R.id.ll_add_card);
		tvChooseCardDes = (TextView) root.findViewById(R.id.tv_choose_card_des);
		llShowCardParent = (LinearLayout) root.findViewById(R.id.ll_show_card_parent);
		etCard = (ClearEditText) root.findViewById(R.id.et_login_name);
		etCard.setOnTextChangeListener(this);
		llSelectCard = (RelativeLayout) root.findViewById(R.id.ll_select_card);
		llSelectCard.setOnClickListener(this);
		tvChooseCard = (TextView) root.findViewById(R.id.tv_choose_card);
		vHeight = root.findViewById(R.id.v_height);
		btnSubmit = (Button) root.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		vHalfTransparent = root.findViewById(R.id.v_half_transparent);
		llShowCard = (LinearLayout) root.findViewById(R.id.ll_show_card);
		lvDate = (ListView) root.findViewById(R.id.lv_date);
		cardList = new ArrayList<MedicalRecordCardBean>();
		// The adapter holds the same list object as cardList at this point, so cards appended by
		// onListDataChanged appear after notifyDataSetChanged.
		cardAdapter = new CardAdapter(cardList);
		lvDate.setAdapter(cardAdapter);
		lvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap in the drop-down makes the tapped row the current card and closes the
				// overlay and list together, as the select-row toggle would.
				tvChooseCard.setText(cardList.get(position).getCardNo());
				currNo = cardList.get(position).getCardNo();
				currNOTid = cardList.get(position).getTid();
				vHalfTransparent.setVisibility(View.GONE);
				llShowCard.setVisibility(View.GONE);
				// 变为可点击
				StyleOp.changeButtonState(MedicalRecordCardView.this.activity, btnSubmit, true);
			}
		});
		tvAuthentCard = (TextView) root.findViewById(R.id.tv_authent_card);
		tvAuthentCard.setOnClickListener(this);

		// 完成按钮初始不可点击
		StyleOp.changeButtonState(activity, btnSubmit, false);

		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Created here rather than in findViewByID, so createExitCard, and text changes that reach
		// the checkbox loop, need this to have run first.
		checkBoxeList = new ArrayList<CheckBox>();
	}

	/***
	 * 查询全部就医卡成功
	 */
	public void onListDataChanged(ArrayList<MedicalRecordCardBean> cardList) {
		// Null input is ignored; otherwise cards are appended, not replaced, and the first with
		// defaultCheck 1 becomes the current card. For example flags [0,1,1] pick index 1 and
		// stop; with no default card the choice and submit state stay as they were.
		if (cardList != null) {
			this.cardList.addAll(cardList);
			cardAdapter.notifyDataSetChanged();
			for (int i = 0, size = cardList.size(); i < size; i++) {
				if (cardList.get(i).getDefaultCheck() == 1) {
					tvChooseCard.setText(cardList.get(i).getCardNo());
					currNo = cardList.get(i).getCardNo();
					currNOTid = cardList.get(i).getTid();
					StyleOp.changeButtonState(activity, btnSubmit, true);
					return;
				}
			}
		}
	}

	/**
	 * 显示已存在的就诊卡
	 */
	public void createExitCard(final ArrayList<MedicalRecordCardBean> cardList) {
		if (cardList != null) {
			// Rebuilds every row from scratch: drops old rows and checkboxes and adopts the given
			// list as cardList. An empty list hides the description and row container, and the
			// final check then leaves submit disabled.
			llShowCardParent.removeAllViews();
			this.cardList = cardList;
			checkBoxeList.clear();
			int size = cardList.size();
			if (size == 0) {// 隐藏
				tvChooseCardDes.setVisibility(View.GONE);
				llShowCardParent.setVisibility(View.GONE);
			}
			for (int i = 0; i < size; i++) {
				final int m = i;
				final MedicalRecordCardBean bean = cardList.get(i);
				final int checkState = bean.getDefaultCheck();
				View view = activity.getLayoutInflater().inflate(R.layout.medical_record_card_item_view, null);
				flAddCardView1 = (FrameLayout) view.findViewById(R.id.fl_add_card_view1);
				cbRead1 = (CheckBox) view.findViewById(R.id.cb_read1);
				// The default box is checked before its listener is attached, so no callback runs
				// and the text field is kept; edit mode is set and isChangeEditListener cleared so
				// submit updates this card by tid.
				if (checkState == 1) {// 1<-默认就诊卡 0<-非默认就诊卡
					cbRead1.setChecked(true);
					currNo = bean.getCardNo();
					currNOTid = bean.getTid();
					currMedicaRecordType = 2;
					isChangeEditListener = false;
				} 
					cbRead1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							L.i("onCheckedChanged-->cb1:" + isChecked);
							// Checking a box selects its card and empties the text field, which
							// reaches onTextChanged with empty content and briefly disables
							// submit. It then unchecks every other box: with three boxes, checking
							// index 1 unchecks 0 and 2. Each uncheck re-enters this listener with
							// false, and checkBoxChecked still finds this box checked.
							if (isChecked) {
								currNo = bean.getCardNo();
								currNOTid = bean.getTid();
								isChangeEditListener = false;
								etCard.setText("");
								KeyBoardUtils.closeKeybord(etCard, activity);
								buttonView.requestFocus();
								// 设置其它全部为false
								for (int j = 0, boxSize = checkBoxeList.size(); j < boxSize; j++) {
									if (j != m) {
										checkBoxeList.get(j).setChecked(false);
									}
								}
								StyleOp.changeButtonState(activity, btnSubmit, true);
							} else {
								// 循环判断
								StyleOp.changeButtonState(activity, btnSubmit, checkBoxChecked());
							}
						}
					});
					ivDel1 = (ImageView) view.findViewById(R.id.iv_del1);
					ivDel1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The index is stored before the dialog opens so updateDelResult can
							// remove the same card once the host reports the deletion.
							lastDelPos = m;
							OpenActivityOp.openCommonTipDialog(MedicalRecordCardView.this.activity, "", "确认删除卡号为" + bean.getCardNo() + "的就诊卡?", true, "取消", "确认", new CommonTipDialog.CommonTipDialogListener() {

								@Override
								public void cancel() {
									// 取消
								}

								@Override
								public void submit() {
									// Reads the list captured for this call, so the tid belongs to
									// the row that was rendered.
									activity.delCard(cardList.get(m).getTid());
								}
							});
						}
					});
					cbRead1.setText(bean.getCardNo());
					cbRead1.setTag(bean);
					checkBoxeList.add(cbRead1);
					if (view != null) {
						llShowCardParent.addView(view);
					}
				
			}
			// With all rows built, submit is enabled only if some box, such as the default card's,
			// is checked.
			StyleOp.changeButtonState(activity, btnSubmit, checkBoxChecked());
		}
	}

	/** 判断checkBox选择状态 */
	public boolean checkBoxChecked() {
		// True if any box is checked; an empty list, as after deleting the last card, gives false.
		boolean isChecked = false;
		for (int i = 0; i < checkBoxeList.size(); i++) {
			if (checkBoxeList.get(i).isChecked()) {
				isChecked = true;
			}
		}
		return isChecked;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_select_card) {// 选择就医卡
			// The overlay's visibility serves as the open state, and the overlay and drop-down
			// list are shown or hidden together.
			if (vHalfTransparent.getVisibility() == View.VISIBLE) {
				vHalfTransparent.setVisibility(View.GONE);
				llShowCard.setVisibility(View.GONE);
			} else {
				vHalfTransparent.setVisibility(View.VISIBLE);
				llShowCard.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.btn_left) {// 返回上个界面
			// In edit mode the screen just closes; in the other modes it returns a result intent
			// whose intent_data is empty.
			if (currMedicaRecordType == 2) {
				OpenActivityOp.closeActivity(activity);
			} else {
				Intent intent = new Intent();
				intent.putExtra("intent_data", "");
				OpenActivityOp.closeActivityForResult(activity, intent);
			}
		} else if (v.getId() == R.id.btn_submit) {// 提交
			// Mode 1 always adds currNo. Mode 2 adds when the number came from the text field
			// (isChangeEditListener true) and otherwise updates the checked card by tid. Mode 3
			// updates the card picked from the list, and any other mode does nothing.
			if (currMedicaRecordType == 1) {// 添加卡号
				activity.addCard(currNo);
			} else if (currMedicaRecordType == 2) {
				if (isChangeEditListener) {// 编辑卡号
					activity.addCard(currNo);
				} else {
					activity.updateCard(currNOTid);
				}
			} else if (currMedicaRecordType == 3) {
				activity.updateCard(currNOTid);
			}
		} else if (v.getId() == R.id.tv_authent_card) {
			// Auth states other than JustReg and UnAuth make this link do nothing.
			if (app.getAuthState() == Types.AuthState.JustReg.value) {// 未填写过实名认证办理，则弹出快速实名认证对话框
				OpenActivityOp.openFillDefaultInfoDialog(activity, true);
			} else if (app.getAuthState() == Types.AuthState.UnAuth.value) {// 进行过实名认证办理，审核未通过，则直接实名认证办理
				OpenActivityOp.openAuthentActivity(activity);
			}
		}
	}

	/** 就诊卡删除成功 */
	public void updateDelResult() {
		// Only edit mode tracks rows by lastDelPos, so other modes ignore the result. Removing the
		// last card clears the user's default card and falls back to add mode; createExitCard then
		// hides the empty row area.
		if (currMedicaRecordType == 2) {
			cardList.remove(lastDelPos);
			if (cardList.size() <= 0) {// 没有就诊卡信息
				app.getUserBean().setDefaultVisitCard("");// 设置默认卡号为空
				currMedicaRecordType = 1;// 没有任何就诊卡信息，切换为“添加就诊模块”
			}
			createExitCard(cardList);
		}
	}

	/** 根据现有的卡类型改变界面显示效果 */
	public void changeStateByCardType(int cardType) {
		// Hides every section first, then shows the set for the mode; an unknown type leaves all
		// of them hidden and the title unchanged. Mode 2 shares mode 1's title and adds the
		// existing-card rows.
		currMedicaRecordType = cardType;// 设置当前就诊卡类型
		llAddCard.setVisibility(View.GONE);
		tvChooseCardDes.setVisibility(View.GONE);
		llShowCardParent.setVisibility(View.GONE);
		llSelectCard.setVisibility(View.GONE);
		vHeight.setVisibility(View.GONE);
		if (cardType == 1) {// 添加卡号
			llAddCard.setVisibility(View.VISIBLE);
			tvTitle.setText("添加就诊卡");
		} else if (cardType == 2) {// 编辑卡号
			tvTitle.setText("添加就诊卡");
			llAddCard.setVisibility(View.VISIBLE);
			tvChooseCardDes.setVisibility(View.VISIBLE);
			llShowCardParent.setVisibility(View.VISIBLE);
		} else if (cardType == 3) {// 选择卡号
			tvTitle.setText("选择就诊卡");
			vHeight.setVisibility(View.VISIBLE);
			llSelectCard.setVisibility(View.VISIBLE);
			tvAuthentCard.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start, int count, int after) {
		// Reads the whole field rather than s. The first non-empty change after a box was chosen
		// only sets isChangeEditListener back to true and keeps that box checked. Later changes
		// uncheck every box so the typed number is the choice. An empty field disables submit but
		// keeps currNo.
		String content = view.getText().toString();
		L.i("onTextChanged-->content:" + content);
		if (!StringUtils.isEmpty(content)) {
			currNo = content;
			if (isChangeEditListener) {// 当删除/搜索框时需要初始化checkbox
				for (int i = 0, boxSize = checkBoxeList.size(); i < boxSize; i++) {
					checkBoxeList.get(i).setChecked(false);
				}
			} else {
				isChangeEditListener = true;
			}
			// 完成按钮可点击
				StyleOp.changeButtonState(activity, btnSubmit, true);
		} else {
			// 完成按钮不可点击
			StyleOp.changeButtonState(activity, btnSubmit, false);
		}
	}

	/**
	 * Drop-down adapter showing one card number per row; item ids are the row positions.
	 */
	class CardAdapter extends BaseAdapter {
		private ArrayList<MedicalRecordCardBean> date;

		public CardAdapter(ArrayList<MedicalRecordCardBean> date) {
			this.date = date;
		}

		@Override
		public int getCount() {
			return date.size();
		}

		@Override
		public Object getItem(int position) {
			return date.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when no recycled view is offered; a recycled row just gets
			// its text replaced.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.search_date_item, null);
			}
			TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			tvContent.setText(date.get(position).getCardNo());
			return convertView;
		}
	}

}
