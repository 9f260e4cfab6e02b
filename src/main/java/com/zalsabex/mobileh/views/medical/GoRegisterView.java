/*
 * Drives a two-list department picker: top-level departments on one side, and the sub-departments
 * of whichever top-level entry is checked on the other. Requests go through the activity's
 * searchDeptsLevelOne and searchDeptsLevelTwo, and the success and failure methods here apply each
 * returned page, with separate page counters for each list. findViewByID must run before
 * onCreateViewEnd, which must run before firstLoad, because views, then lists, adapters and
 * listeners, are created in that order. A page-one result for the top list checks its first entry
 * and chains into a sub-department load, so one loading dialog spans both requests. A
 * Handler-driven slide moves the whole root up to reveal a search pane and back down.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.GoRegisterActivity;
import com.zalsabex.mobileh.adapters.DeptAdapter;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView.OnItemClickListener;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView.OnStartListener;

import java.util.ArrayList;

public class GoRegisterView implements FindByIDView, OnClickListener {

	private LinearLayout rootView;
	public GoRegisterActivity activity;
	private FrameLayout.LayoutParams rootParams; 
	/**
	 * Direction read by countDownRunnable: true slides up toward the search pane, false slides
	 * back down.
	 */
	private boolean isMarginTop = true; 
	private BaseApplication app;
	/**
	 * One-based page of the top-level list: reset to 1 on refresh, incremented on load-more,
	 * stepped back on failure; page 1 means replace, later pages append.
	 */
	private int deptPageNo = 1;
	private int subDeptPageNo = 1;
	/**
	 * tid of the checked top-level department, sent as the parent in every sub-department request.
	 */
	private String currentParentID = "";
	/**
	 * Measured height of llLogin, captured in jumpSearch; the upward slide stops before the
	 * negative top margin would exceed it.
	 */
	private int titleHeight = 0;
	
	private RelativeLayout llLogin;
	private LinearLayout llSearch;
	private ImageButton btnLeft;
	private TextView tvTitle;
	private Button btnRight;
	public ZrcListView lvDept;
	public ZrcListView lvSubDept;
	
	public SearchView searchView;
	
	private DeptAdapter deptAdapter;
	private DeptAdapter subDeptAdapter; 
	/**
	 * Backing lists are handed to the adapters in onCreateViewEnd, so they are mutated in place
	 * and followed by notifyDataSetChanged.
	 */
	private ArrayList<DeptBean> depts;
	private ArrayList<DeptBean> subDepts;
	
	@Override
	public View findViewByID(Activity activity) {
		// Casts the host, so any activity other than GoRegisterActivity throws ClassCastException
		// here.
		this.activity = (GoRegisterActivity) activity;
		app = (BaseApplication) activity.getApplication();
		rootView = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.go_register, null);
		
		llLogin = (RelativeLayout) rootView.findViewById(R.id.ll_login);
		llSearch = (LinearLayout) rootView.findViewById(R.id.ll_search);
		llSearch.setOnClickListener(this);
		
		btnLeft = (ImageButton) rootView.findViewById(R.id.btn_left);
		btnLeft.setOnClickListener(this);
		tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		btnRight = (Button) rootView.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);
		
		lvDept = (ZrcListView) rootView.findViewById(R.id.lv_dept);
		lvDept.setDivider(null);
		LvUtil.setStyleview(activity, lvDept, false);
		
		lvSubDept = (ZrcListView) rootView.findViewById(R.id.lv_sub_dept);
		lvSubDept.setDivider(null);
		LvUtil.setStyleview(activity, lvSubDept, false);
		
		searchView = new SearchView(this, rootView);
		
		return rootView;
	}
	
	@Override
	public void onCreateViewEnd(Activity activity) {
		this.activity = (GoRegisterActivity) activity;
		
		btnRight.setText(activity.getResources().getString(R.string.visit_noty));
		btnRight.setVisibility(View.VISIBLE);
		tvTitle.setText(activity.getResources().getString(R.string.register_no));
		
		// Lists and adapters only exist after this method, so firstLoad or any result callback
		// before it would hit null fields.
		depts = new ArrayList<DeptBean>();
		subDepts = new ArrayList<DeptBean>();
		deptAdapter = new DeptAdapter(activity, depts);
		subDeptAdapter = new DeptAdapter(activity, subDepts);
		lvDept.setAdapter(deptAdapter);
		lvSubDept.setAdapter(subDeptAdapter);
		
		lvDept.setOnItemClickListener(deptItemClickListener);
		lvDept.setOnRefreshStartListener(onDeptRefresh);
		lvDept.setOnLoadMoreStartListener(onDeptLoadMore); 
		
		lvSubDept.setOnItemClickListener(subDeptItemClickListener);
		lvSubDept.setOnRefreshStartListener(onSubDeptRefresh);
		lvSubDept.setOnLoadMoreStartListener(onSubDeptLoadMore);  
	
	}

	/**
	 * Pull-to-refresh path; unlike firstLoad it opens no loading dialog.
	 */
	public void onDeptRefresh() {
		deptPageNo = 1;
		activity.searchDeptsLevelOne(deptPageNo);
	}
	
	public void firstLoad() {
		activity.dialog = OpenActivityOp.openLoadingDialog(
				activity.dialog, activity);
		deptPageNo = 1;
		activity.searchDeptsLevelOne(deptPageNo);
	}

	public void onDeptLoadMore() {
		deptPageNo ++;
		activity.searchDeptsLevelOne(deptPageNo);
	}

	/**
	 * Example: page 1 with three entries clears the list, checks the first entry, stores its tid
	 * as currentParentID, tags all three deptGrade 1, then starts page 1 of that parent's
	 * children, leaving the dialog open for that second request; on page 2 entries are appended
	 * unchecked and the dialog is closed.
	 */
	public void onDeptRefreshSuccess(ArrayList<DeptBean> _depts) {
		if(deptPageNo == 1) {
			depts.clear();
			lvDept.setRefreshSuccess();
		} 
		
		if(_depts != null) {
			int size = _depts.size();
			for (int i = 0; i < size; i++) {
				if(deptPageNo == 1) {
					if(i == 0) {
						_depts.get(i).isChecked = true;
						currentParentID = _depts.get(i).tid;
						
					}
				}
				
				_depts.get(i).deptGrade = 1; 
			}
			depts.addAll(_depts);
			deptAdapter.notifyDataSetChanged();
			
			if(deptPageNo == 1) { 
				onSubDeptRefresh();
			} else {
				OpenActivityOp.dismisLoadingDialog(activity.dialog);
			}
		} else {
			OpenActivityOp.dismisLoadingDialog(activity.dialog);
		}
		
		// Checks the accumulated list, so an empty later page shows no toast while earlier entries
		// remain.
		if(depts.size() <= 0) {
			T.showShort(activity, "抱歉，这里暂时还没有数据");
		}
	}
	
	/**
	 * Stepping the counter back makes the next load-more retry the same page; page 1 never drops
	 * below 1.
	 */
	public void onDeptRefreshFaild() {
		if(deptPageNo > 1) {
			deptPageNo --;
		}
		lvDept.setRefreshFail();
		OpenActivityOp.dismisLoadingDialog(activity.dialog);
	}
	
	OnItemClickListener deptItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(ZrcListView parent,
				View view, int position, long id) {
			
			// Every flag is cleared before the clicked row is set, so exactly one top-level row
			// stays checked; its tid then drives a sub-department reload under a loading dialog.
			DeptBean deptBean = depts.get(position);
			if(deptBean != null) {
				//当你点击了第几个 就把其余的所有状态置为false
				int size = depts.size();
				for (int i = 0; i < size; i++) {
					depts.get(i).isChecked = false;
				}
				
				depts.get(position).isChecked = true;
				currentParentID = depts.get(position).tid;
				
				deptAdapter.notifyDataSetChanged();
				
				onSubDeptRefreshClick();
			}
			
		}
	};
	
	/**
	 * Opens no dialog: pull-to-refresh shows its own header, and the chained call from a page-1
	 * top-level result reuses the dialog firstLoad opened.
	 */
	public void onSubDeptRefresh() {
		subDeptPageNo = 1;
		activity.searchDeptsLevelTwo(subDeptPageNo, currentParentID);
	}
	
	public void onSubDeptRefreshClick() {
		activity.dialog = OpenActivityOp.openLoadingDialog(
				activity.dialog, activity);
		subDeptPageNo = 1;
		activity.searchDeptsLevelTwo(subDeptPageNo, currentParentID);
	}
	
	public void onSubDeptLoadMore() {
		subDeptPageNo ++;
		activity.searchDeptsLevelTwo(subDeptPageNo, currentParentID);
	}

	/**
	 * Same replace-or-append rule keyed on subDeptPageNo; entries are tagged deptGrade 2, and the
	 * dialog is dismissed on every path, closing any dialog left open by the chained first load.
	 */
	public void onSubDeptRefreshSuccess(ArrayList<DeptBean> _depts) {
		if(subDeptPageNo == 1) {
			subDepts.clear();
			lvSubDept.setRefreshSuccess();
		} 
		
		if(_depts != null) {
			int size = _depts.size();
			for (int i = 0; i < size; i++) {
				_depts.get(i).deptGrade = 2;
			}
			subDepts.addAll(_depts);
			subDeptAdapter.notifyDataSetChanged();
		}
		OpenActivityOp.dismisLoadingDialog(activity.dialog);
	}
	
	
	public void onSubDeptRefreshFaild() {
		lvSubDept.setRefreshFail();
		OpenActivityOp.dismisLoadingDialog(activity.dialog);
	}
	
	OnItemClickListener subDeptItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(ZrcListView parent,
				View view, int position, long id) {
			
			// A SpecialDept entry opens the special-department screen with just its tid; any other
			// type opens the general department screen with a fixed "1", the tid and the dept
			// code.
			DeptBean deptBean = subDepts.get(position);
			if(deptBean != null) {
				int deptType = deptBean.deptType;
				
				if(deptType == Types.DeptType.SpecialDept.value) { //专科专病
					OpenActivityOp.openSpecialDeptInfoActivity(activity, deptBean.tid);
				} else {
					OpenActivityOp.openDeptInfoActivity(activity, "1", 
							subDepts.get(position).tid, subDepts.get(position).getDeptCode());
				}
			}
	 
		}
	};
	 
	OnStartListener onDeptRefresh = new OnStartListener() {
		@Override
		public void onStart() {
			onDeptRefresh();
		}
	};

	OnStartListener onDeptLoadMore = new OnStartListener() {
		@Override
		public void onStart() {
			onDeptLoadMore();
		}
	};
	
	OnStartListener onSubDeptRefresh = new OnStartListener() {
		@Override
		public void onStart() {
			onSubDeptRefresh(); 
		}
	};

	OnStartListener onSubDeptLoadMore = new OnStartListener() {
		@Override
		public void onStart() {
			onSubDeptLoadMore();
		}
	};
	
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		} else if (v.getId() == R.id.ll_search) {
			jumpSearch();
		} else if (v.getId() == R.id.btn_right) {
			// Takes the notice of the hospital-list entry whose code matches the current hospital;
			// if several match, the last wins, and with no list or no match an empty notice is
			// shown.
			String notice="";
			ArrayList<RepHisBean> hisList=app.getHisList();
			if(hisList!=null){
				for(int i=0;i<hisList.size();i++){
					String hospitalCode=hisList.get(i).getHospitalCode();
					RepHisBean hisBean=app.getCurrentHis();
					if(hisBean!=null&&hisBean.getHospitalCode().equals(hospitalCode)){
						notice=hisList.get(i).getNotice();
					}
				}
			}
			OpenActivityOp.openTextShowView(activity, activity.getResources()
					.getString(R.string.visit_noty),notice);
		}
	}
	
	/**
	 * Created with no Looper argument, so it posts to the thread that built this view.
	 */
	Handler countDownHandler = new Handler();
	// Slides the root view up to the search bar (or back down), 20px per step
	Runnable countDownRunnable = new Runnable() {
		@Override
		public void run() {
			// Re-read on each step and kept in rootParams so backToDeptWithNoAnimation can reset
			// the same object.
			rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
			
			int margin = 0;
			
			if(isMarginTop) {
				// Example: with titleHeight 100 the margin goes 0, -20, …, -100; the next step
				// computes -120, exceeding 100, so the slide stops at -100 and the search field is
				// focused. Each step reposts itself after 1 ms.
				margin = rootParams.topMargin - 20;
				if (Math.abs(margin) <= titleHeight) {
					rootParams.setMargins(0, margin, 0, 0);
					rootView.setLayoutParams(rootParams);
					countDownHandler.postDelayed(this, 1);
				} else {
					searchView.forcusEditSearch();
				}
			} else {
				// Steps of 20 continue while the margin is still at most 0; the first positive
				// value is clamped to exactly 0, ending the loop.
				margin = rootParams.topMargin + 20;
				if (margin <= 0) {
					rootParams.setMargins(0, margin, 0, 0);
					rootView.setLayoutParams(rootParams);
					countDownHandler.postDelayed(this, 1);
				} else {
					rootParams.setMargins(0, 0, 0, 0);
					rootView.setLayoutParams(rootParams);
				}
			}
		}
	};
	
	public void jumpSearch() {
		isMarginTop = true; 
		// Read at click time, so the header must already be measured; with a height of 0 the first
		// step computes -20, fails the check, and focuses search without moving.
		titleHeight = llLogin.getMeasuredHeight();
		countDownHandler.postDelayed(countDownRunnable, 1);
	}
	
	public void backToDept() {
		isMarginTop = false;
		countDownHandler.postDelayed(countDownRunnable, 1);
		// Hidden immediately while the slide back runs.
		searchView.llRealSearch.setVisibility(View.GONE);
		
	}
	
	public void backToDeptWithNoAnimation() {
		// rootParams is still null if no slide has ever run; then only the search pane is hidden.
		if(rootParams != null) {
			rootParams.setMargins(0, 0, 0, 0);
			rootView.setLayoutParams(rootParams);
		}
		
		searchView.llRealSearch.setVisibility(View.GONE);
	}
	
}
