/*
 * Builds the bill-detail screen for a BillDetailsActivity from a BillBean passed as the
 * "intent_data" extra. onCreateViewEnd fills the header and keeps the bean's tid for refreshData,
 * which asks the activity for page pageNo of that bill's details. When a BillDetailsBean comes
 * back through setData, one inflated row per item goes into three containers: normal charges,
 * refunded charges and prescription drugs. An empty refund or drug list hides its section, while
 * the normal-charges container is simply left as it was. Each normal-charge row stores its item in
 * the tag of a refund button, which starts hidden.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.BillDetailsActivity;
import com.zalsabex.mobileh.beans.BillBean;
import com.zalsabex.mobileh.beans.BillDetailsBean;
import com.zalsabex.mobileh.beans.BillItemBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

public class BillDetailsView implements FindByIDView, OnClickListener {
	private BillDetailsActivity activity;
	private ImageButton btnLeft;
	private Button btnRight;
	private TextView tvTitle;
	private TextView tvDate;
	private TextView tvDept;
	private TextView tvDoc;
	private TextView tvHis;
	private ImageView ivHeadImg;
	private LinearLayout llCharges;
	private LinearLayout llDrugs;
	private LinearLayout llBackCharges;
	private TextView tvBackCharges;
	private LinearLayout llDrugsParent;
	/**
	 * Stays null when no bean was passed, and in that case refreshData hands null to
	 * findBillDetail.
	 */
	private String mhBillTid;
	/**
	 * Nothing here changes this value, so refreshData always requests page 1.
	 */
	private int pageNo = 1;
	private BillBean billBean;
	private TextView tvTotalPrice;

	@Override
	public View findViewByID(Activity activity) {
		this.activity = (BillDetailsActivity) activity;
		this.activity.app = (BaseApplication) this.activity.getApplication();
		billBean = (BillBean) this.activity.getIntent().getSerializableExtra(
				"intent_data");

		View view = activity.getLayoutInflater().inflate(
				R.layout.bill_details_view, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);

		btnLeft.setOnClickListener(this);

		ivHeadImg = (ImageView) view.findViewById(R.id.iv_head_img);
		tvDept = (TextView) view.findViewById(R.id.tv_dept);
		tvDoc = (TextView) view.findViewById(R.id.tv_doc);
		tvHis = (TextView) view.findViewById(R.id.tv_his);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		llCharges = (LinearLayout) view.findViewById(R.id.ll_charges);
		tvBackCharges = (TextView) view.findViewById(R.id.tv_backbill);
		llBackCharges = (LinearLayout) view.findViewById(R.id.ll_back_charges);
		llBackCharges.setOnClickListener(this);
		llDrugsParent = (LinearLayout) view.findViewById(R.id.ll_drugs_parent);
		tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
		llDrugs = (LinearLayout) view.findViewById(R.id.ll_drugs);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// 设置title
		tvTitle.setText(R.string.bill_details);
		// 不显示
		btnRight.setVisibility(View.GONE);
		// With no bean, the header views keep whatever the layout gives them.
		if (billBean != null) {
			mhBillTid = billBean.getTid();
			tvDept.setText(billBean.getDeptName());
			String docName = billBean.getDisplayName();
			if (!StringUtils.isEmpty(docName)) {

				tvDoc.setText(docName);
				tvDoc.setVisibility(View.VISIBLE);
			} else {
				tvDoc.setVisibility(View.GONE);
			}
			// The bean formats its own date with the given pattern, for example producing a value
			// shaped like 2020-01-31.
			String date = billBean.getBillDateFormat("yyyy-MM-dd");
			tvDate.setText(date);
			String hisName = billBean.getSimplicityName();
			tvHis.setText(hisName);
		}
	}

	public void refreshData() {
		activity.findBillDetail(pageNo, mhBillTid);
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	public void setData(BillDetailsBean bean) {
		// 普通费用
		ArrayList<BillItemBean> billNormal = bean
				.getNORMAL();
		// Each section is cleared before it is filled, so a repeat call replaces the rows instead
		// of appending them. A null or empty normal list skips the clear and leaves the earlier
		// rows in place.
		if (billNormal != null && billNormal.size() > 0) {
			llCharges.removeAllViews();
			int normalSize = billNormal.size();
			for (int i = 0; i < normalSize; i++) {
				BillItemBean itemBean = billNormal
						.get(i);
				createNormalBill(itemBean);
			}
		}

		// 退费列表
		ArrayList<BillItemBean> billBack = bean
				.getDRAWBACK_SUCCESS();
		if (billBack != null && billBack.size() > 0) {
			llBackCharges.removeAllViews();
			int billBackSize = billBack.size();
			for (int i = 0; i < billBackSize; i++) {
				BillItemBean itemBean = billBack
						.get(i);
				// Only the last refund row gets no divider. With 3 items, rows 0 and 1 get
				// isShowLine true and row 2 gets false.
				if (i == billBackSize - 1) {
					createBackBill(itemBean, false);
				} else {
					createBackBill(itemBean, true);
				}
			}
		} else {
			// Hides both the section label and its container, because an empty refund list has
			// nothing to show.
			tvBackCharges.setVisibility(View.GONE);
			llBackCharges.setVisibility(View.GONE);
		}

		// 处方列表
		ArrayList<BillItemBean> billDrug = bean
				.getBILL_DRUG();
		if (billDrug != null && billDrug.size() > 0) {
			llDrugs.removeAllViews();
			int billDrugSize = billDrug.size();
			for (int i = 0; i < billDrugSize; i++) {
				BillItemBean itemBean = billDrug.get(i);
				createBillDrug(itemBean);
			}
		} else {
			// 处方为空,隐藏
			llDrugsParent.setVisibility(View.GONE);
		}
	}

	/**
	 * Rows are inflated with no parent and then appended in list order, so the screen shows items
	 * in the order the bean supplies them.
	 */
	public void createNormalBill(BillItemBean itemBean) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.charges_item, null);
		TextView tvName = (TextView) view.findViewById(R.id.tv_charges_name);
		TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvName.setText(itemBean.getBillName());
		tvPrice.setText(itemBean.getPrice() + "元");
		Button btnBackCharges = (Button) view
				.findViewById(R.id.btn_back_charges);
		// The tag carries the item, so one shared listener can serve every row's button.
		btnBackCharges.setTag(itemBean);
		btnBackCharges.setVisibility(View.GONE);
		btnBackCharges.setOnClickListener(backChargeClickListener);
		llCharges.addView(view);
	}

	/**
	 * Opens the refund screen for the tagged item and does nothing when the tag is null.
	 */
	OnClickListener backChargeClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			BillItemBean itemBean = (BillItemBean) v.getTag();
			if (itemBean != null) {
				OpenActivityOp.openBackBillActivity(activity, itemBean);
			}
		}
	};

	public void createBackBill(BillItemBean itemBean, boolean isShowLine) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.back_charges_item, null);
		TextView tvName = (TextView) view.findViewById(R.id.tv_charges_name);
		TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
		View vLine = view.findViewById(R.id.v_bottom_line);
		tvName.setText(itemBean.getBillName());
		tvPrice.setText(itemBean.getPrice() + "元");
		// A visible line separates this row from the next one, and the last row passes false so no
		// line hangs below the list.
		if (isShowLine) {
			vLine.setVisibility(View.VISIBLE);
		} else {
			vLine.setVisibility(View.GONE);
		}
		llBackCharges.addView(view);
	}

	/**
	 * Drug rows have no button or divider, only the item's name and its price in 元.
	 */
	public void createBillDrug(BillItemBean itemBean) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.drug_item, null);
		TextView tvName = (TextView) view.findViewById(R.id.tv_drug_name);
		TextView tvPrice = (TextView) view.findViewById(R.id.tv_drug_price);
		tvName.setText(itemBean.getBillName());
		tvPrice.setText(itemBean.getPrice() + "元");
		llDrugs.addView(view);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here. Other views registered with this listener, such as
		// llBackCharges, fall through to default.
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		default:
			break;
		}
	}
}
