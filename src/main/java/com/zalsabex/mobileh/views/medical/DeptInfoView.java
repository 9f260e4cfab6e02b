/*
 * Builds the department detail screen. findViewByID inflates the layout and wires the header, back
 * and intro buttons, and onCreateViewEnd then reads the intent extras, may request the department
 * details, sets up the pull-to-refresh doctor list and loads its first page. Department details
 * arrive through deptcommand, which stores deptBean and fills the header via InitData. Doctor
 * pages arrive through command, which reads the shared pageNo to decide between replacing and
 * appending rows. findViewByID must run before onCreateViewEnd, because the second method uses the
 * views the first one looks up.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.DeptInfoActivity;
import com.zalsabex.mobileh.adapters.DocAdapter;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.request.dept.ReqDeptInfoBean;
import com.zalsabex.mobileh.beans.request.dept.ReqGetDocListBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/** 门诊科室详情页面 */
public class DeptInfoView implements FindByIDView, View.OnClickListener {
	/**
	 * Assigned only in onCreateViewEnd, so click handlers, initBitmapUtils and network callbacks
	 * rely on that call having run first.
	 */
	private DeptInfoActivity activity;
	private TextView tvTitle;
	private ImageButton ibLeft;
	private LinearLayout llHead;
	private LinearLayout lay_deptinfo;
	private Button btnRight;

	private ImageView ivDeptImg;
	private TextView tv_dept_type;
	private TextView tvDeptName;
	private TextView tvDate;
	private TextView tvLocation;
	private TextView tvMoney;
	private LinearLayout llNormalDept;
	private ZrcListView lvDocs;
	private DocAdapter docAdapter;

	private BitmapUtils bitmapUtils;
	/**
	 * One-based page to request next; onRefresh resets it, onLoadMore raises it, and the list
	 * callbacks read it to choose clear or append.
	 */
	private int pageNo = 1;
	private boolean isRefreshed = false;
	private ArrayList<DocBean> docList;
	/**
	 * Identifies the department for the detail request, while deptCode keys the doctor-list
	 * request.
	 */
	private String deptTid;
	private String deptCode;
	/**
	 * Stays null until deptcommand succeeds, which never happens when the header is hidden; click
	 * handlers check it before use.
	 */
	private DeptBean deptBean;
	private BaseApplication app;

	@Override
	public View findViewByID(Activity activity) {
		app = (BaseApplication) activity.getApplication();
		View view = activity.getLayoutInflater().inflate(
				R.layout.dept_info, null);

		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);

		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setText(activity.getResources().getString(
				R.string.dept_introduce));
		btnRight.setOnClickListener(this);
		llHead = (LinearLayout) view.findViewById(R.id.ll_head);
		llHead.setOnClickListener(this);
		lay_deptinfo = (LinearLayout) view.findViewById(R.id.lay_deptinfo);

		ivDeptImg = (ImageView) view.findViewById(R.id.iv_dept_img);
		tv_dept_type = (TextView) view.findViewById(R.id.tv_dept_type);
		tvDeptName = (TextView) view.findViewById(R.id.tv_name);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvLocation = (TextView) view.findViewById(R.id.tv_location);
		llNormalDept = (LinearLayout) view.findViewById(R.id.ll_normal_dept);
		tvMoney = (TextView) view.findViewById(R.id.tv_money);
		lvDocs = (ZrcListView) view.findViewById(R.id.lv_doc);
		lvDocs.setDivider(null);

		return view;
	}

	/**
	 * Reads this.activity, so it must run after onCreateViewEnd assigns it; one image serves as
	 * both loading and failure placeholder, and RGB_565 halves bitmap memory versus ARGB_8888 by
	 * dropping alpha.
	 */
	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDiskCacheEnabled(true);
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		this.activity = (DeptInfoActivity) activity;
		initBitmapUtils();
		Intent intent = activity.getIntent();
		deptTid = intent.getStringExtra("intent_data");// 门诊科室tid
		String intentType = intent
				.getStringExtra("intent_data_sec");// 跳入此页面的方式
		deptCode = intent
				.getStringExtra("intent_data_thr");

		// This dialog is dismissed only by the doctor-list callbacks, not by deptcommand.
		this.activity.showDialog();

		// 类型为2时隐藏科室信息，否则加载科室信息
		if (!StringUtils.isEmpty(intentType)
				&& intentType.equals("2")) {
			lay_deptinfo.setVisibility(View.GONE);
		} else {
			lay_deptinfo.setVisibility(View.VISIBLE);
			getDeptData(deptTid);
		}

		LvUtil.setStyleview(activity, lvDocs, false);
		lvDocs.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				DeptInfoView.this.onRefresh();

			}
		});
		lvDocs.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				DeptInfoView.this.onLoadMore();
			}
		});
		docList = new ArrayList<DocBean>();
		docAdapter = new DocAdapter(this.activity, docList);
		lvDocs.setAdapter(docAdapter);
		lvDocs.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				// Passes whatever name tvDeptName holds at tap time, which is the loaded
				// department name only once InitData has run.
				OpenActivityOp.openDocInfoActivity(activity,
						tvDeptName.getText().toString(), docList.get(position)
								.getTid());
			}
		});
		
		// Loads page 1 right away; the pull-to-refresh listener repeats the same path later.
		onRefresh();

	
	}

	public void onRefresh() {
		pageNo = 1;
		fillData();

	}

	public void onLoadMore() {
		pageNo++;
		fillData();
	}

	/**
	 * Called from deptcommand's success; an empty name, week or floor leaves that view's existing
	 * text unchanged.
	 */
	public void InitData() {
		if (deptBean != null) {
			deptBean.getImageList(); // 医院图片
			if (!StringUtils.isEmpty(deptBean.getDeptName())) {
				tvTitle.setText(deptBean.getDeptName());
				tvDeptName.setText(deptBean.getDeptName());
			}
			if (!StringUtils.isEmpty(deptBean.getWeek())) {
				// Each day name from R.array.weeks is looked up in the week string with contains;
				// matched days render blue and the rest grey, each followed by a space. For
				// example, if the string contains the first and third entries, exactly those two
				// come out blue.
				String[] weeks = activity.getResources().getStringArray(
						R.array.weeks);
				String workTime = deptBean.getWeek();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < weeks.length; i++) {
					if (workTime.contains(weeks[i])) {
						sb.append("<font color='#0189D0'>" + weeks[i]
								+ "</font> ");
					} else {
						sb.append("<font color='#9D9D9D'>" + weeks[i]
								+ "</font> ");
					}
				}
				tvDate.setText(Html.fromHtml(sb.toString()));
			}
			if (!StringUtils.isEmpty(deptBean.getFloor())) {
				tvLocation.setText(deptBean.getFloor());
			}
			// Unlike the fields above, the price line is always set, as the price string plus the
			// currency unit.
			tvMoney.setText(deptBean.getGopcPriceStr()
					+ activity.getResources().getString(R.string.monetary_unit));
			tv_dept_type.setText("普通门诊");// 科室类型固定显示为普通门诊
			String protrait = deptBean.getDeptLog();
			// A non-empty logo URL loads asynchronously with the placeholders set in
			// initBitmapUtils; otherwise the fixed department image is shown.
			if (!StringUtils.isEmpty(protrait)) {
				bitmapUtils.display(ivDeptImg, protrait,
						new CustomBitmapLoadCallBack());
			} else {
				ivDeptImg.setImageResource(R.drawable.dept_default);
			}

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		} else if (v.getId() == R.id.ll_head) {// 首部点击跳转至预约页面
			// Booking is available only once details have loaded; it carries the department code,
			// price, price text and the current title.
			if (deptBean != null) {
				ReqBookBean reqBookBean = new ReqBookBean();
				reqBookBean.setDeptCode(deptBean.getDeptCode());
				reqBookBean.setPrice(deptBean.getGopcPrice());
				reqBookBean.setPriceStr(deptBean.getGopcPriceStr());
				reqBookBean.setTitleName(tvTitle.getText().toString());
				OpenActivityOp.openVisitTimeActivity(activity,
						Constants.BOOK_DEPT, reqBookBean, null, deptBean);
			}

		} else if (v.getId() == R.id.btn_right) {// 简介点击
			// Defaults used when deptBean is null: the generic intro title and an empty body.
			String recomment = "";
			String intTitle = activity.getResources().getString(
					R.string.dept_introduce);
			if (deptBean != null) {
				recomment = deptBean.recomment;
				intTitle = deptBean.getDeptName();
			}
			OpenActivityOp.openTextShowView(activity, intTitle, recomment);
		}

	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;

	}

	/**
	 * Sends the current pageNo with Constants.PAGE_SIZE, the department code from the intent and
	 * the application's hospital code; command handles the reply.
	 */
	public void fillData() {

		ReqGetDocListBean reqGetDocListBean = new ReqGetDocListBean();
		reqGetDocListBean.setPageNo(pageNo);
		reqGetDocListBean.setPageSize(Constants.PAGE_SIZE);
		reqGetDocListBean.setReserveDeptCode(deptCode);
		reqGetDocListBean.setInstitutionCode(app.getHisCode());
		RequestEntity<ArrayList<DocBean>> request = command.request(reqGetDocListBean);
		request.post();
	}

	BaseCommand<ArrayList<DocBean>> command = new BaseCommand<ArrayList<DocBean>>() {

		@Override
		public void success(ArrayList<DocBean> result) {

			activity.dismisDialog();
			// Page 1 replaces the rows and ends the refresh indicator; later pages append. A
			// refresh after scrolling through pages 1 to 3 sets pageNo back to 1, so the old rows
			// are cleared.
			if (pageNo == 1) {// 第一次加载数据前先移除掉数据
				docList.clear();
				lvDocs.setRefreshSuccess();
			}
			docList.addAll(result);
			docAdapter.notifyDataSetChanged();
		}

		@Override
		public Class<?> getClz() {

			return List.class;
		}

		@Override
		public void page(PageBean page) {

			super.page(page);
			// Hands the current page and the server's total page count to LvUtil.switchPage, which
			// updates the list's paging state.
			LvUtil.switchPage(pageNo, page.getTotalPage(), lvDocs, null);
		}

		@Override
		public Class<?> getType() {
			return DocBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.Appointment.FindAllByDeptCode);
		}

		@Override
		public void error(Throwable throwable) {

			// Error and failure both close the dialog and mark the refresh as failed.
			super.error(throwable);
			activity.dismisDialog();
			lvDocs.setRefreshFail();
		}

		@Override
		public void failure(int code, String message) {

			super.failure(code, message);
			activity.dismisDialog();
			lvDocs.setRefreshFail();
		}
	};

	/** 获取科室信息网络请求 */
	private BaseCommand<DeptBean> deptcommand = new BaseCommand<DeptBean>() {

		@Override
		public void success(DeptBean result) {
			// A null result is ignored, leaving the header as it was.
			if (result != null) {
				L.i("deptcommand-->success->" + result.toString());
				deptBean = result;
				InitData();
			}
		}

		@Override
		public Class<DeptBean> getClz() {
			return DeptBean.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Appointment.FindDeptDetail);
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};

	/**
	 * A null or empty tid sends no request, so the header stays unfilled.
	 */
	public void getDeptData(String deptTid) {
		ReqDeptInfoBean deptInfoBean = new ReqDeptInfoBean();
		if (!StringUtils.isEmpty(deptTid)) {
			deptInfoBean.setTid(deptTid);
			RequestEntity<DeptBean> req = deptcommand.request(deptInfoBean);
			req.post();
		}
	}

}
