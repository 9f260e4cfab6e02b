/*
 * Builds the online triage screen for a FragmentActivity. findViewByID inflates the layout and
 * reads the saved sex and age, or takes them from the logged-in user when the intent asks for a
 * self check. If neither gives a usable pair, it opens SelectSexActivity and finishes. Otherwise
 * it wires the title bar, the age and sex summary and two tab labels to onClick. onCreateViewEnd
 * then adds the self-check and custom-info fragments to one container and builds the tab
 * animations, so it must run after findViewByID. showChatFragment and showServiceModelFragment put
 * a third fragment on its own in that same container.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.triage.SelectSexActivity;
import com.zalsabex.mobileh.fragments.triage.ChatListFragment;
import com.zalsabex.mobileh.fragments.triage.SelfCheckFragment;
import com.zalsabex.mobileh.fragments.triage.ServiceModelFragment;
import com.zalsabex.mobileh.fragments.triage.ShowCustomInfoFragment;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.List;

public class TriageView implements FindByIDView ,  View.OnClickListener{
	private View triageView;
	private FragmentActivity triageActivity;
	private LinearLayout selectSex;
	/**
	 * Static so other classes can reach the current instances; each initFragment call replaces
	 * both.
	 */
	public static SelfCheckFragment scFragment;
	public static ShowCustomInfoFragment showCustomInfoFragment;
	private ServiceModelFragment serviceModelFragment;
	/** 自动问诊选项 */
	private TextView selfCheckTvBtn;
	/** 智能客服选项 */
	private TextView kefuBtn;
	private ImageButton backBtn;
	private TextView tv_title;
	private Button btnRight;
	/** 自动问诊高亮颜色 */
	private TextView colorTv1;
	/** 智能客服高亮颜色 */
	private TextView colorTv2;
	private TextView txt_self_check_years;
	private ImageView iv_self_check_tx;
	private BaseApplication app;
	private FragmentManager fragmentManager;
	/**
	 * userSex and userYears are set only by checkHasSelectedSex, then read for the summary and for
	 * the sex-selection intent.
	 */
	private String userSex;
	private int userYears;
	/**
	 * Indexed by the user's gender code 0 to 2; the last entry equals the SPUtils default, which
	 * checkHasSelectedSex treats as no sex chosen.
	 */
	private String[] grender = new String[] { "女", "男", "未知" };
	private Animation translateAnimation;
	private Animation alphaAnimation;
	/**
	 * Set true once the chat is shown; nothing in this class sets it back to false.
	 */
	public boolean isChatFragShown = false;
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	public void onCreateViewEnd(Activity mContext) {
		initFragment();
		initAnimation();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity((Activity) v.getContext());
			break;
		case R.id.trigae_fargment_linearlayout:
			// Strips the unit suffix added when the age was displayed, so "35岁" passes "35" to the
			// sex-selection screen along with the current sex.
			String newAge = txt_self_check_years.getText().toString()
					.replace("岁", "");
			OpenActivityOp.openSelectSexActivity((Activity) v.getContext(),
					newAge, userSex);
			break;
		case R.id.self_check_btn:
			setColor(0);
			showFragments(0);
			break;
		case R.id.kefu_btn:
			setColor(1);
			showFragments(1);
			break;
		default:
			break;
		}

	}

	public View findViewByID(Activity mContext) {
		// Stores the activity, application and fragment manager that initFragment, initAnimation
		// and checkHasSelectedSex depend on.
		triageActivity = (FragmentActivity) mContext;
		app = (BaseApplication) mContext.getApplication();
		fragmentManager = triageActivity
				.getSupportFragmentManager();
		triageView = triageActivity.getLayoutInflater().inflate(
				R.layout.triage_fragment_actitvity, null);
		String checkType = mContext.getIntent().getExtras()
				.getString("TriageActivity");
		// On the redirect path the inflated view is still returned, but no listeners or summary
		// fields are set on it.
		if (!checkHasSelectedSex(triageActivity, checkType)) {// 进入选择性别界面
			Intent intent = new Intent(triageActivity, SelectSexActivity.class);
			triageActivity.startActivity(intent);
			triageActivity.finish();
		} else {// 如果已经选择了性别，进入分诊界面
			selfCheckTvBtn = (TextView) triageView
					.findViewById(R.id.self_check_btn);
			selfCheckTvBtn.setOnClickListener(this);
			kefuBtn = (TextView) triageView.findViewById(R.id.kefu_btn);
			kefuBtn.setOnClickListener(this);
			colorTv1 = (TextView) triageView.findViewById(R.id.tv_triage_color1);
			colorTv2 = (TextView) triageView.findViewById(R.id.tv_triage_color2);
			backBtn = (ImageButton) triageView.findViewById(R.id.btn_left);
			backBtn.setOnClickListener(this);
			selectSex = (LinearLayout) triageView
					.findViewById(R.id.trigae_fargment_linearlayout);
			selectSex.setOnClickListener(this);
			btnRight = (Button) triageView.findViewById(R.id.btn_right);
			btnRight.setVisibility(View.GONE);
			tv_title = (TextView) triageView.findViewById(R.id.tv_title);
			tv_title.setText("在线分诊");
			txt_self_check_years = (TextView) triageView
					.findViewById(R.id.txt_self_check_years);
			// In this branch checkHasSelectedSex has already filled userYears and userSex.
			txt_self_check_years.setText(userYears + "岁");
			iv_self_check_tx = (ImageView) triageView
					.findViewById(R.id.iv_self_check_tx);
			// Any value other than the male entry, including the unknown one, shows the female
			// image.
			if (userSex.equals("男")) {
				iv_self_check_tx.setImageDrawable(triageActivity.getResources()
						.getDrawable(R.drawable.man_selected));
			} else {
				iv_self_check_tx.setImageDrawable(triageActivity.getResources()
						.getDrawable(R.drawable.women_selected));
			}
		}
		return triageView;
	}
	
	private void initAnimation() {
		// Moves the highlight up to 80 pixels along x, and the cycle interpolator swings it out
		// and back within 400 ms; fill after keeps the end state.
		translateAnimation = new TranslateAnimation(0, 80, 0, 0);
		translateAnimation.setDuration(400);
		translateAnimation.setInterpolator(triageActivity,
				android.R.anim.cycle_interpolator);
		translateAnimation.setFillAfter(true);
		alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(400);
		alphaAnimation.setFillAfter(true);
	}

	/**
	 * Both fragments share one container, and the custom-info one starts hidden so the self-check
	 * tab shows first; commit applies asynchronously.
	 */
	private void initFragment() {
		scFragment = new SelfCheckFragment();
		showCustomInfoFragment = ShowCustomInfoFragment.getInstance();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.add(R.id.trigae_framelayout, showCustomInfoFragment);
		trans.hide(showCustomInfoFragment);
		trans.add(R.id.trigae_framelayout, scFragment);
		trans.commit();
	}
	/**
	 * 显示碎片
	 * @param which 0：显示ScFragment      1：显示showCustomInfoFragment
	 */
	private void showFragments(int which) {
		// Show and hide keep both fragments alive, so each keeps its state across tab switches.
		// The consult form and the chat, once shown, are hidden with the others.
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		for (Fragment fragment : fragmentManager.getFragments()) {
			trans.hide(fragment);
		}
		// 0 shows the self-check fragment; any other value shows the custom-info fragment.
		if (which == 0) {
			trans.show(scFragment);
			trans.hide(showCustomInfoFragment);
		} else {
			trans.show(showCustomInfoFragment);
			trans.hide(scFragment);
		}
		trans.commit();
	}
	

	/**
	 * 提交咨询后显示聊天：聊天碎片放进同一个容器并隐藏其他碎片，立即提交以便马上分配客服、连接socket
	 * @param dataStr 我的症状、别的医生说
	 */
	public void showChatFragment(List<String> dataStr) {
		// One shared instance, so after the first call showAlone re-shows the attached fragment
		// rather than adding a second one.
		ChatListFragment chatFragment = ChatListFragment.getInstance();
		// 每次打开都从最新的记录加载
		chatFragment.setLastMsgData(null);
		showAlone(chatFragment);
		// Order matters: these calls run after commitNow, so the fragment is already attached when
		// it gets its data and starts the service.
		chatFragment.setDocIdeaAndYourFeel(dataStr);
		chatFragment.initKefuService();
		isChatFragShown = true;
	}

	/** 智能客服的“在线咨询”：咨询表单放进同一个容器 */
	public void showServiceModelFragment() {
		// Created once and kept, so later consults reuse the same form and its state.
		if (serviceModelFragment == null) {
			serviceModelFragment = new ServiceModelFragment();
		}
		showAlone(serviceModelFragment);
	}

	/** 隐藏容器里的其他碎片，只显示这一个，立即提交 */
	private void showAlone(Fragment shown) {
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		for (Fragment fragment : fragmentManager.getFragments()) {
			trans.hide(fragment);
		}
		// Adding an already-added fragment throws an IllegalStateException, so an attached
		// fragment is only shown.
		if (shown.isAdded()) {
			trans.show(shown);
		} else {
			trans.add(R.id.trigae_framelayout, shown);
		}
		trans.commitNow();
	}

	private void setColor(int which) {
		// 0 makes the self-check label dark with a green underline, and the customer-service label
		// grey with a white underline; any other value does the reverse.
		if (which == 0) {
			selfCheckTvBtn.setTextColor(Color.parseColor("#333333"));
			kefuBtn.setTextColor(Color.parseColor("#9D9D9D"));
			colorTv1.setBackgroundColor(Color.parseColor("#6CBA51"));
			colorTv2.setBackgroundColor(Color.parseColor("#ffffff"));
			// The deselected label fades in from 0.1 alpha while the selected underline swings.
			kefuBtn.startAnimation(alphaAnimation);
			colorTv1.startAnimation(translateAnimation);
		} else {
			kefuBtn.setTextColor(Color.parseColor("#333333"));
			selfCheckTvBtn.setTextColor(Color.parseColor("#9D9D9D"));
			colorTv2.setBackgroundColor(Color.parseColor("#6CBA51"));
			colorTv1.setBackgroundColor(Color.parseColor("#ffffff"));
			selfCheckTvBtn.startAnimation(alphaAnimation);
			colorTv2.startAnimation(translateAnimation);
		}
	}

	/**
	 * 检查有没有选择性别
	 * 
	 * @param activty
	 * @param checkType
	 *            // SELECTED_SEX 选中的性别 // SELECTED_YEARS 选中的年龄
	 *            CHECK_FOR_MYELF 为自己检查
	 */
	private boolean checkHasSelectedSex(Activity activty, String checkType) {
		// The defaults, the unknown entry and -1, mean nothing was saved.
		String sexStr = (String) SPUtils.get(activty, "SELECTED_SEX", "未知");
		int years = (Integer) SPUtils.get(activty, "SELECTED_YEARS", -1);
		if (!sexStr.equals("未知") && (years != -1)) {// 如果有选择过性别，返回true,然后进入分诊界面
			userYears = years;
			userSex = sexStr;
			return true;
		} else {
			// Falls back to the logged-in profile only for a self check; e.g. age 30 with gender
			// code 1 saves grender[1] and 30, so later launches take the first branch.
			if (app.getUserBean() != null
					&& checkType.equals("CHECK_FOR_MYELF")) {// 如果是给自己检查，并且登录过，并且第一次选择性别，则把登录用户的年龄和性别取出放在SPUtils
				userYears = app.getUserBean().getAge();
				userSex = grender[app.getUserBean().getGender()];
				// A profile age of -1 saves nothing and returns false, which leads to sex
				// selection.
				if (userYears != -1) {
					SPUtils.put(activty, "SELECTED_SEX", userSex);
					SPUtils.put(activty, "SELECTED_YEARS", userYears);
					return true;
				} else {
					return false;
				}

			} else {
				return false;
			}
		}
	}
	
}
