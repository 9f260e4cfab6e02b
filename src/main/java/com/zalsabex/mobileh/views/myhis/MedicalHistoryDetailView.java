/*
 * Builds the visit-detail screen and fills it from one RepHistoryDetailBean. findViewByID inflates
 * the layout and caches every widget. onCreateViewEnd then collapses the lab panel and sets up the
 * shared bitmapUtils loader. setData fills the text fields, loads the department logo and appends
 * one inflated row per reserve entry and per drug entry. The calls must run in that order, because
 * setData uses the cached widgets and bitmapUtils. The visit number that setData stores is read
 * later, when a reserve row is tapped, to open the matching follow-up screen.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryDetailActivity;
import com.zalsabex.mobileh.beans.response.RepDrugListBean;
import com.zalsabex.mobileh.beans.response.RepHistoryDetailBean;
import com.zalsabex.mobileh.beans.response.RepReserveListBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;

/**
 * One object both binds the widgets and handles clicks for the back button and the lab expand
 * icon, so every click routed here is told apart by view id.
 */
public class MedicalHistoryDetailView implements FindByIDView,View.OnClickListener
{
	// lidroid Bitmap util 库
	public static BitmapUtils bitmapUtils;
	// 动画空白图片
	private final static ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(android.graphics.Color.TRANSPARENT);
	//view绑定的activity
	private MedicalHistoryDetailActivity activity;
	// 标题栏--返回键按钮
	private ImageButton btnLeft;
	// 标题栏--右边按钮
	private Button btnRight;
	// 标题栏--标题
	private TextView tvTitle;
	// 日期
	private TextView tvDate;
	// 科室图片
	private ImageView ivDeptImg;
	// 科室名称
	private TextView tvDeptName;
	// 医生名称
	private TextView tvDocName;
	// 就诊结果
	private TextView tvResult;
	//实验室检测
	private LinearLayout llLabs;
	//他院病历
	private TextView tvBranchHis;
	//就诊类型
	private TextView tvVisitType;
	//就诊时间
	private TextView tvVisitTime;
	//实验监测点开按钮按钮
	private ImageView ivLabExpend;
	//就诊数据的子视图
	private LinearLayout llDetailItems;
	//药方的父视图
	private LinearLayout llDrugsParent;
	//费用名称
	private TextView tvChargesName;
	//费用合计
	private TextView tvTotalPrice;
	//药房头部布局
	private LinearLayout llDrugsHead;
	//药方数据的子视图
	private LinearLayout llDrugs;
	//当前就诊编号
	private String curNO="";

	@Override
	public View findViewByID(Activity activity)
	{
		// The cast requires the host to be a MedicalHistoryDetailActivity; any other Activity
		// throws ClassCastException here.
		this.activity = (MedicalHistoryDetailActivity) activity;
		// Inflated with no parent, so the caller is responsible for attaching the returned root
		// view.
		View v = activity.getLayoutInflater().inflate(R.layout.medical_history_detail_view, null);
		// 左边按钮
		btnLeft = (ImageButton) v.findViewById(R.id.btn_left);
		// 标题
		tvTitle = (TextView) v.findViewById(R.id.tv_title);
		// 右边按钮
		btnRight = (Button) v.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		// This screen has no right-hand action, so the button is hidden and the title is fixed.
		btnRight.setVisibility(View.GONE);
		tvTitle.setText("就诊详情");
		tvDate = (TextView) v.findViewById(R.id.tv_date);
		ivDeptImg = (ImageView) v.findViewById(R.id.iv_dept_img);
		tvDeptName = (TextView) v.findViewById(R.id.tv_dept_name);
		tvDocName = (TextView) v.findViewById(R.id.tv_doc_name);
		tvResult = (TextView) v.findViewById(R.id.tv_result);
		llLabs = (LinearLayout) v.findViewById(R.id.ll_labs);
		tvBranchHis = (TextView) v.findViewById(R.id.tv_branch_his);
		tvVisitType = (TextView) v.findViewById(R.id.tv_visit_type);
		tvVisitTime = (TextView) v.findViewById(R.id.tv_visit_time);
		ivLabExpend = (ImageView) v.findViewById(R.id.iv_lab_expend);
		// The expand icon starts hidden, so the lab toggle in onClick cannot fire until something
		// makes this icon visible.
		ivLabExpend.setVisibility(View.GONE);
		ivLabExpend.setOnClickListener(this);
		llDetailItems = (LinearLayout) v.findViewById(R.id.ll_detail_items);
		llDrugsParent = (LinearLayout) v.findViewById(R.id.ll_drugs_parent);
		tvChargesName = (TextView) v.findViewById(R.id.tv_charges_name);
		tvTotalPrice = (TextView) v.findViewById(R.id.tv_total_price);
		llDrugsHead = (LinearLayout)v.findViewById(R.id.ll_drugs_head);
		llDrugs = (LinearLayout) v.findViewById(R.id.ll_drugs);
		return v;
	}

	@Override
	public void onCreateViewEnd(Activity activity)
	{
		// Starting collapsed with the down arrow keeps the icon in step with the panel, so the
		// first toggle expands it.
		llLabs.setVisibility(View.GONE);
		ivLabExpend.setImageResource(R.drawable.expend_down);
		// bitmapUtils is static, so each new view replaces the shared instance and its settings
		// apply to every user of this field.
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		// The same placeholder image serves for both loading and failure.
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_default_dept_bg);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_default_dept_bg);
		// RGB_565 stores no alpha and takes two bytes per pixel instead of four, which halves the
		// bitmap memory.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

	}
	/**
	 * Each field is written only when its value is present, so a missing value leaves the layout's
	 * default text. Rows are appended without clearing, so a second call adds duplicate reserve
	 * and drug rows.
	 */
	public void setData(RepHistoryDetailBean result)
	{
		if(result!=null){
			 Long visitDate= result.getVisitingDate();
			 if(visitDate!=null){
				 // The pattern gives a two-digit year before the month and the day.
				 String dateFormat = DateUtils.formatLongToString("yy/MM/dd", visitDate);
				 tvDate.setText(dateFormat);
			 }
			 String visitNo = result.getVisitingNo();
			 if(!StringUtils.isEmpty(visitNo)){
				 // If the bean has no visit number, curNO keeps its old value, which is "" on
				 // first use, and reserve rows pass that value on when tapped.
				 curNO = visitNo;
			 }
			 String deptName = result.getDepartmentName();
			 if(!StringUtils.isEmpty(deptName)){
				 tvDeptName.setText(deptName);
			 }
			 String departmentLogo = result.getDepartmentLogo();
			 if(!StringUtils.isEmpty(departmentLogo)){
				 // The custom callback replaces the default display with a fade-in.
				 bitmapUtils.display(ivDeptImg, departmentLogo, new CustomBitmapLoadCallBack());
			 }
			 String docName = result.getPrimaryPhysicianName();
			 if(!StringUtils.isEmpty(docName)){
				 tvDocName.setText(docName);
			 }
			 String diagnosisName = result.getDiagnosisName();
			 if(!StringUtils.isEmpty(diagnosisName)){
				 tvResult.setText(diagnosisName);
			 }
			 String institutionName = result.getInstitutionName();
			 if(!StringUtils.isEmpty(institutionName)){
				 tvBranchHis.setText(institutionName);
			 }
			 String reserveTypeName = result.getReserveTypeName();
			 if(!StringUtils.isEmpty(reserveTypeName)){
				 tvVisitTime.setText(reserveTypeName);
			 }
			 String recordTypeName = result.getRecordTypeName();
			 if(!StringUtils.isEmpty(recordTypeName)){
				 tvVisitType.setText(recordTypeName);
			 }
			 ArrayList<RepReserveListBean> reserveList = result.getReserveList();
			 // A null list is skipped; null entries inside a list are skipped by the create
			 // methods.
			 if(reserveList!=null){
				 int size = reserveList.size();
				 for(int i=0;i<size;i++){
					 RepReserveListBean repReserveListBean = reserveList.get(i);
					 createReserveItem(repReserveListBean);
				 }
			 }
			 ArrayList<RepDrugListBean> drugList = result.getDrugList();
			 if(drugList!=null){
				 int size = drugList.size();
				 for(int i=0;i<size;i++){
					 RepDrugListBean repDrugListBean = drugList.get(i);
					 createDrugItem(repDrugListBean);
				 }
			 }
		 }
	}
	/**
	 * 动态添加药方子view
	 * @param bean
	 */
	private void createDrugItem(RepDrugListBean bean) {
		if(bean!=null){
		View v = activity.getLayoutInflater().inflate(R.layout.drug_list_item, null);
		TextView tvDrugName = (TextView)v.findViewById(R.id.tv_drug_name);
		TextView tvDrugNo = (TextView)v.findViewById(R.id.tv_drug_no);
		TextView tvDrugMethod = (TextView)v.findViewById(R.id.tv_use_method);
		String drugName = bean.getDrugName();
		if(!StringUtils.isEmpty(drugName)){
			tvDrugName.setText(drugName);
		}
		String drugNo = bean.getTotalCount();
		if(!StringUtils.isEmpty(drugNo)){
			tvDrugNo.setText(drugNo);
		}
		String drugMethod = bean.getInstruction();
		if(!StringUtils.isEmpty(drugMethod)){
			tvDrugMethod.setText(drugMethod);
		}
		// Rows are added in list order below any rows already present.
		llDrugs.addView(v);
		}
	}
	/**
	 * 动态添加就诊子view
	 * @param bean
	 */
	private void createReserveItem(RepReserveListBean bean) {
		if(bean!=null){
			View v = activity.getLayoutInflater().inflate(R.layout.medical_history_detail_item_view, null);
			TextView tvItemName = (TextView)v.findViewById(R.id.tv_item_name);
			TextView tvItemDetail = (TextView)v.findViewById(R.id.tv_item_detail);
			// Declared final so the anonymous click listener below can capture them.
			final String reserveName = bean.getReserveTypeName();
			final String reserveCode = bean.getReserveTypeCode();
			if(!StringUtils.isEmpty(reserveName)){
				tvItemName.setText(reserveName);
			}
			// Only report entries get a label here; other codes keep the layout's default detail
			// text.
			if("CHECK_REPORT".equals(reserveCode)){
				tvItemDetail.setText("报告单");
			}
			tvItemDetail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The code picks the target screen, and curNO is read at click time. An
					// unknown code makes the tap do nothing.
					if("CHECK_REPORT".equals(reserveCode)){
						OpenActivityOp.openReportDetailActivity(activity,curNO);
					}else if("CONDITION".equals(reserveCode)){
						OpenActivityOp.openOutHospitalActivity(activity,curNO);
					}else if("COURTYARD".equals(reserveCode)){
						OpenActivityOp.openEntryHisActivity(activity,curNO);
					}else if("HOSPITAL".equals(reserveCode)){
						OpenActivityOp.openInHospitalActivity(activity,curNO);
					}else if("REGION".equals(reserveCode)){
						OpenActivityOp.openEntryAreaActivity(activity,curNO);
					}
				}

			});
			llDetailItems.addView(v);
		}
	}
	@Override
	public BaseView.FindViewType getFindViewType()
	{
		return BaseView.FindViewType.GetByID;
	}

	// 返回键及实验监测展开按钮的点击事件
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btn_left)
		{
			OpenActivityOp.closeActivity(activity);
		}else if(v.getId()==R.id.iv_lab_expend){
			// Each tap flips the panel between shown and gone and swaps the arrow to match.
			if (llLabs.getVisibility() == View.VISIBLE)
			{
				llLabs.setVisibility(View.GONE);
				ivLabExpend.setImageResource(R.drawable.expend_down);
			}else{
				llLabs.setVisibility(View.VISIBLE);
				ivLabExpend.setImageResource(R.drawable.expend_up);
			}
		}
		
	}

	// 自定义图片下载的回调对象
	public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView>
	{

		@Override
		public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current)
		{
			// Logs progress only; nothing is shown on screen while loading.
			L.i("onloading->" + current + "|total|" + total + "|uri|" + uri);
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
		{
			// Overrides the default completion handling so the loaded bitmap fades in instead of
			// appearing at once.
			fadeInDisplay(container, bitmap);
		}
	}

	// 图片动画显示
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap)
	{
		// The first layer is fully transparent, so the transition blends from empty to the bitmap.
		final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { TRANSPARENT_DRAWABLE, new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		// The fade runs for 500 milliseconds.
		transitionDrawable.startTransition(500);
	}
}
