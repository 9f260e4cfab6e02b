/*
 * Shows paged department search results for a search term passed in the intent. Tapping a row
 * opens the department detail screen with the row's tid and code. Pull-to-refresh sets pageNo to 1
 * and load-more increments it, and both then call getDeptData. commandSearchMoreDept replaces the
 * rows on page 1 or appends them otherwise; on error it undoes a later page's increment.
 * onCreateViewEnd itself sends no request.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.DeptListActivity;
import com.zalsabex.mobileh.adapters.SearchMoreDeptAdapter;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchMoreDeptBean;
import com.zalsabex.mobileh.beans.response.RepDeptBean;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class DeptListView implements FindByIDView, View.OnClickListener {

	/**
	 * Assigned in onCreateViewEnd; the item-click and back handlers use it.
	 */
	private DeptListActivity activity;
	private TextView tvTitle;
	private ImageButton ibLeft;
	private Button btnRight;
	private ZrcListView lvDepts;
	private DeptBean deptBean;
	/**
	 * Replaced by the intent extra in onCreateViewEnd, which can make it null, and sent as the
	 * name filter with each page request.
	 */
	private String searchText = "";
	/**
	 * Shared with the search callbacks, which read it to decide whether to clear the rows or roll
	 * the page back.
	 */
	private int pageNo = 1;
	private SearchMoreDeptAdapter deptAdapter;
	private ArrayList<RepDeptBean> deptList;
	private BaseApplication app;

	@Override
	public View findViewByID(Activity activity) {
		app = (BaseApplication) activity.getApplication();
		View view = activity.getLayoutInflater().inflate(
				R.layout.dept_list_view, null);

		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);
		lvDepts = (ZrcListView) view.findViewById(R.id.lv_dept);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		this.activity = (DeptListActivity) activity;
		// The right button is not used on this screen.
		btnRight.setVisibility(View.GONE);
		searchText = activity.getIntent().getStringExtra("intent_data");
		LvUtil.setStyleview(activity, lvDepts);
		deptList = new ArrayList<RepDeptBean>();
		deptAdapter = new SearchMoreDeptAdapter(this.activity, deptList);
		lvDepts.setAdapter(deptAdapter);
		lvDepts.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				// Entry type "1" is anything other than "2", so the detail screen shows its header
				// and requests the department details.
				OpenActivityOp.openDeptInfoActivity(activity,
						"1", deptList.get(position)
								.getTid(), deptList.get(position).getDeptCode());
			}
		});

		lvDepts.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				DeptListView.this.onRefresh();

			}
		});
		lvDepts.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				DeptListView.this.onLoadMore();
			}
		});
	}

	public void onRefresh() {
		pageNo = 1;
		getDeptData(searchText);
	}

	public void onLoadMore() {
		pageNo++;
		getDeptData(searchText);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		} else if (v.getId() == R.id.ll_normal_dept) {// 科室点击跳转至预约页面
			ReqBookBean reqBookBean = new ReqBookBean();
			reqBookBean.setDeptCode(deptBean.getDeptCode());
			reqBookBean.setPrice(deptBean.getGopcPrice());
			reqBookBean.setPriceStr(deptBean.getGopcPriceStr());
			OpenActivityOp.openVisitTimeActivity(activity,
					Constants.BOOK_DEPT, reqBookBean, null, deptBean);
		}

	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;

	}

	/** 科室搜索 */
	private BaseCommand<ArrayList<RepDeptBean>> commandSearchMoreDept = new BaseCommand<ArrayList<RepDeptBean>>() {

		@Override
		public void success(ArrayList<RepDeptBean> result) {

			if (result != null) {
				// Page 1 replaces the rows and stops the refresh indicator, while later pages
				// append; a null result changes nothing.
				if (pageNo == 1) {// 第一次加载数据前先移除掉数据
					deptList.clear();
					lvDepts.setRefreshSuccess();
				}
				deptList.addAll(result);
				deptAdapter.notifyDataSetChanged();
			}

		}

		@Override
		public Class<?> getClz() {
			return List.class;
		}

		@Override
		public Class<?> getType() {

			return RepDeptBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.Appointment.SearchMoreDepts);
		}

		@Override
		public void error(Throwable throwable) {

			super.error(throwable);
			// Page 1 only ends the refresh indicator. A later page steps pageNo back, so if
			// loading page 3 fails, pageNo returns to 2 and the next load-more requests page 3
			// again.
			if (pageNo == 1) {
				lvDepts.setRefreshSuccess();
			} else {
				pageNo--;
			}
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			if (pageNo == 1) {
				lvDepts.setRefreshSuccess();
			} else {
				pageNo--;
			}
		}
	};

	/**
	 * 获取科室信息
	 * 
	 * @param searchText
	 *            科室名称
	 */
	public void getDeptData(String searchText) {
		// This local deptBean shadows the field. hosCode is set only when a current hospital
		// exists, and the page size here is fixed at 15 rather than Constants.PAGE_SIZE.
		ReqSearchMoreDeptBean deptBean = new ReqSearchMoreDeptBean();
		RepHisBean hisBean = app.getCurrentHis();
		if (hisBean != null) {
			deptBean.hosCode = hisBean.getHospitalCode();
		}
		deptBean.name = searchText;
		deptBean.pageNo = pageNo;
		deptBean.pageSize = 15;
		deptBean.token = app.getToken();
		RequestEntity<ArrayList<RepDeptBean>> req = commandSearchMoreDept
				.request(deptBean);
		req.post();

	}
}
