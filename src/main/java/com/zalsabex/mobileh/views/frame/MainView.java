/*
 * Builds the main screen: a pager holding three fragments and a bottom bar with home, visit and
 * more controls. Bar clicks and page swipes both call the same three setXxxState methods, so
 * exactly one control is shown as pressed. Pages 0 and 2 need ConfigureData.isLogin; without it
 * the login activity opens. findViewByID must run before onCreateViewEnd, which attaches the
 * adapter to vpMain. The adapter writes back the fragment instances the FragmentManager actually
 * attaches, keeping the public fragment fields pointed at live fragments.
 */
package com.zalsabex.mobileh.views.frame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.widget.view.ScrollControlViewPager;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.fragments.MedicalRecordFragment;
import com.zalsabex.mobileh.fragments.MoreFragment;
import com.zalsabex.mobileh.fragments.MyHisFragment;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

public class MainView  implements FindByIDView,View.OnClickListener{

	private TextView tvHomePage;
	private TextView tvMedicalRecord;
	private ImageView ivVisit;
	private TextView tvMore;
	private ScrollControlViewPager vpMain;
	private MainActivity mainActivity;
	/**
	 * List order is the page index that onClick and onPageSelected test: 0 MyHisFragment, 1
	 * MedicalRecordFragment, 2 MoreFragment.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	public MyHisFragment myHisFragment;
	public MedicalRecordFragment medicalRecordFragment;
	public MoreFragment moreFragment;
	
	/**
	 * Container whose background onPageSelected switches between white and bg_color.
	 */
	public View vParent;
	
	@Override
	public View findViewByID(Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.main, null);

		vpMain = (ScrollControlViewPager) view.findViewById(R.id.vp_main);
		vParent = (View) view.findViewById(R.id.v_parent);
		
		tvHomePage = (TextView) view.findViewById(R.id.tv_home_page);		
		tvHomePage.setOnClickListener(this);	// home
		// Gets no click listener; only setVisitState recolors its text, while ivVisit takes the
		// click.
		tvMedicalRecord = (TextView) view.findViewById(R.id.tv_medical_records); // med_record.
		tvMore = (TextView) view.findViewById(R.id.tv_more);	
		tvMore.setOnClickListener(this);
		ivVisit = (ImageView) view.findViewById(R.id.iv_visit);
		ivVisit.setOnClickListener(this);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// The cast requires the host to be MainActivity; any other activity throws
		// ClassCastException.
		this.mainActivity = (MainActivity) activity;
		this.initFragments();
	}
	/**
	 * 初始化Fragment
	 */
	private void initFragments(){
		myHisFragment = new MyHisFragment();
		medicalRecordFragment = new MedicalRecordFragment();
		moreFragment = new MoreFragment();
		fragments.add(myHisFragment);
		fragments.add(medicalRecordFragment);
		fragments.add(moreFragment);
		
		// The adapter holds this same list, so replacements made in instantiateItem also change
		// fragments.
		vpMain.setAdapter(new MyFragmentPagerAdapter(mainActivity.getSupportFragmentManager(), fragments));
		// Opens on page 1. The listener is set on the next line, so this first selection never
		// reaches onPageSelected.
		vpMain.setCurrentItem(1);
		vpMain.setOnPageChangeListener(new MyOnPageChangeListener());
		// With three pages, a limit of 3 keeps every page alive, so none of the fragments is torn
		// down while swiping.
		vpMain.setOffscreenPageLimit(3);
	}
	
	
	@Override
	public void onClick(View v) {
		// When not logged in the page and bar stay as they were; only the login activity opens.
		if(v.getId() == R.id.tv_home_page){
			// 1：需要登陆
			if(ConfigureData.isLogin){
				vpMain.setCurrentItem(0);
				setVisitState(false);
				setHomePageState(true);
				setMoreState(false);
			} else {
				OpenActivityOp.openLoginActivity(mainActivity);
			}
			
		} else if(v.getId() == R.id.iv_visit){
			setVisitState(true);
			setHomePageState(false);
			setMoreState(false);
			// The guide data is refreshed before the pager moves to page 1.
			mainActivity.refreshGuideData();
			vpMain.setCurrentItem(1);
			
		} else if(v.getId() == R.id.tv_more){
			// 1：需要登陆
			if(ConfigureData.isLogin){
				vpMain.setCurrentItem(2);
				setVisitState(false);
				setHomePageState(false);
				setMoreState(true);
				// Uses the field, which instantiateItem may have replaced with a restored fragment
				// instance.
				moreFragment.getDiseaseListSum();
			} else {
				OpenActivityOp.openLoginActivity(mainActivity);
			}
		}
		
	}
	
	/**
	 * 是否选择面诊状态
	 */
	public void setVisitState(boolean isPressed){
		// The visit control is two views: ivVisit swaps its background image and tvMedicalRecord
		// changes its text colour.
		if(isPressed){
			tvMedicalRecord.setTextColor(mainActivity.getResources().getColor(R.color.white));
			ivVisit.setBackgroundResource(R.drawable.ic_visit_pressed);
		} else {
			ivVisit.setBackgroundResource(R.drawable.ic_visit_normal);
			tvMedicalRecord.setTextColor(mainActivity.getResources().getColor(R.color.font_color_not_important));
		}
	}
	/**
	 * 是否选择首页状态
	 */
	public void setHomePageState(boolean isPressed){
		if(isPressed){
			Drawable drawableTop = mainActivity.getResources().getDrawable(R.drawable.e_home_pressed);
			// setCompoundDrawables draws nothing unless bounds are set, so bounds are set from the
			// drawable's minimum width and height.
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tvHomePage.setCompoundDrawables(null, drawableTop, null, null);
			tvHomePage.setTextColor(mainActivity.getResources().getColor(R.color.bg_color_title));
		} else {
			Drawable drawableTop = mainActivity.getResources().getDrawable(R.drawable.e_home_normal);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tvHomePage.setCompoundDrawables(null, drawableTop, null, null);
			tvHomePage.setTextColor(mainActivity.getResources().getColor(R.color.font_color_not_important));
		}
	}
	/**
	 * 是否选择"更多"状态
	 */
	public void setMoreState(boolean isPressed){
		if(isPressed){
			Drawable drawableTop = mainActivity.getResources().getDrawable(R.drawable.more_pressed);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tvMore.setCompoundDrawables(null, drawableTop, null, null);
			tvMore.setTextColor(mainActivity.getResources().getColor(R.color.bg_color_title));
		} else {
			Drawable drawableTop = mainActivity.getResources().getDrawable(R.drawable.more_normal);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tvMore.setCompoundDrawables(null, drawableTop, null, null);
			tvMore.setTextColor(mainActivity.getResources().getColor(R.color.font_color_not_important));
		}
	}
	
	/**
	 *	自定义PagerAdapter 继承FragmentPagerAdapter
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter
	{
		ArrayList<Fragment> list;
		
		public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}	
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The FragmentManager can hand back an existing fragment instead of calling getItem,
			// for example after a restore; storing it keeps the list and fields on that instance.
			// For example, position 2 returning a restored MoreFragment reassigns moreFragment.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			list.set(position, fragment);
			if(position == 0){
				myHisFragment = (MyHisFragment) fragment;
			} else if(position == 1){
				medicalRecordFragment = (MedicalRecordFragment) fragment;
			} else if(position == 2){
				moreFragment = (MoreFragment) fragment;
			}
			return fragment;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
	
	/**
	 * viewPager滑动监听器
	 */
	public class  MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int pos) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int pos) {
			L.i("MyOnPageChangeListener->pageChanged:"+pos);
			// By the time this runs the swipe has already selected the page; without login only
			// the bar state and background are left unchanged.
			if(pos == 0){
				
				if(ConfigureData.isLogin){
					setVisitState(false);
					setHomePageState(true);
					setMoreState(false);
					vParent.setBackgroundColor(Color.WHITE);
				} else {
					OpenActivityOp.openLoginActivity(mainActivity);
				}

			} else if(pos == 2){
				if(ConfigureData.isLogin){
					setVisitState(false);
					setHomePageState(false);
					setMoreState(true);
					vParent.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_color));
				} else {
					OpenActivityOp.openLoginActivity(mainActivity);
				}
			} else if(pos == 1){
				// On page 1 the background follows the guide: bg_color while the guide is visible,
				// white otherwise.
				if(medicalRecordFragment.isGuideVisibility()){
					vParent.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_color));
				} else {
					vParent.setBackgroundColor(Color.WHITE);
				}
			}
		}
		
	}
}
