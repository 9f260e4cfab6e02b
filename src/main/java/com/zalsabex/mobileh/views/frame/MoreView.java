/*
 * Builds the "more" page: a full-width header image sized from the more_head drawable, and menu
 * rows that open settings, feedback, disease knowledge, or web pages showing the hospital
 * introduction and legal terms held by the application. A badge shows the disease knowledge count
 * passed to fillMsgSum. findViewByID must set activity before it calls ResetImageView.
 * onCreateViewEnd does nothing.
 */
package com.zalsabex.mobileh.views.frame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.ImageUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.beans.response.RepDiseaseSumBean;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

public class MoreView implements FindByIDView ,View.OnClickListener{

	private MainActivity activity;

	private ImageView ivHead;
	private LinearLayout llIntrod;
	private LinearLayout llFeedback;
	private LinearLayout llSetting;
	private LinearLayout llTerms;
	// 疾病知识
	private LinearLayout llKnowledge;
	
	// 疾病知识个数
	private TextView tv_disease_knowledge_sum;
	
	private BaseApplication app;
	@Override
	public View findViewByID(Activity activity) {
		// Set first because ResetImageView, called below, reads resources and screen width through
		// it.
		this.activity = (MainActivity) activity;
		app = (BaseApplication) activity.getApplication();
		View view = activity.getLayoutInflater().inflate(R.layout.more, null);
		
		ivHead = (ImageView) view.findViewById(R.id.iv_head_img);
		ResetImageView();
		
		llIntrod = (LinearLayout) view.findViewById(R.id.ll_introd);
		llIntrod.setOnClickListener(this);
		
		llFeedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
		llFeedback.setOnClickListener(this);
		
		llSetting = (LinearLayout) view.findViewById(R.id.ll_setting);
		llSetting.setOnClickListener(this);
		
		llTerms = (LinearLayout) view.findViewById(R.id.ll_terms);
		llTerms.setOnClickListener(this);
		
		llKnowledge = (LinearLayout) view.findViewById(R.id.ll_knowledge);
		llKnowledge.setOnClickListener(this);
		
		tv_disease_knowledge_sum = (TextView) view.findViewById(R.id.tv_disease_knowledge_sum);
		
		return view;
	}
	
	/**
	 * 图片自适应
	 */
	private void ResetImageView(){
		// The cast requires the header's parent to be a FrameLayout; otherwise ClassCastException
		// is thrown.
		FrameLayout.LayoutParams prams = (android.widget.FrameLayout.LayoutParams) ivHead.getLayoutParams();
		
		int[] imageSize = ImageUtils.getImageSize(activity.getResources(), R.drawable.more_head);
		int width = ScreenUtils.getScreenWidth(activity);
		// The drawable's width and height plus the screen width produce the header height, so the
		// image spans the full width.
		int height = ImageUtils.getHeightByWidth(new float[]{imageSize[0],imageSize[1]}, width);
		prams.width = width;
		prams.height = height;
		ivHead.setLayoutParams(prams);
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ll_setting){			// 设置
			OpenActivityOp.openSettingActivity(activity);
		} else if(v.getId() == R.id.ll_introd){		// 医院简介
			// The page content comes from app.getHisIntro() and the title from a string resource.
			OpenActivityOp.openWebViewByType(activity, Types.WebViewType.HisIntroduct,app.getHisIntro(), activity.getString(R.string.his_introduction),null);
			
		} else if(v.getId() == R.id.ll_feedback){	// 意见反馈
			OpenActivityOp.openFeedbackActivity(activity);
		} else if(v.getId() == R.id.ll_terms){ // 法律条款
			OpenActivityOp.openWebViewByType(activity, Types.WebViewType.ServeTerms,app.getLawClause(), activity.getString(R.string.legal_terns),null);
		} else if(v.getId() == R.id.ll_knowledge){
			OpenActivityOp.openDiseaseKnowledgeActivity(activity);
		}
	}
	
	/**
	 * 填充知识消息数量
	 * */
	public void fillMsgSum(ArrayList<RepDiseaseSumBean> result){
		// A null or empty result hides the badge and stops here.
		if(result == null || result.isEmpty()){
			tv_disease_knowledge_sum.setVisibility(View.GONE);
			return;
		}
		// 只取第一条
		RepDiseaseSumBean diseaseSum = result.get(0);
		// Only the first entry's count is used; for example, a count of 5 shows "5", and 0 or less
		// hides the badge.
		if(diseaseSum.getGetCount() > 0){
			tv_disease_knowledge_sum.setVisibility(View.VISIBLE);
			L.e("result.getGetCount()" + diseaseSum.getGetCount());
			tv_disease_knowledge_sum.setText(diseaseSum.getGetCount()+"");
		} else {
			tv_disease_knowledge_sum.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 销毁的时候调用
	 */
	public void OnDestory(){
		L.i("MoreView->OnDestory");
		
	}
}
