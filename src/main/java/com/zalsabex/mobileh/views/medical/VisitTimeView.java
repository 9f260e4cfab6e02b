/*
 * Builds the appointment time-slot screen that VisitTimeActivity hosts. findViewByID inflates the
 * layout and binds the widgets. onCreateViewEnd then wires the list adapter, reads the doctor,
 * request and department beans from the launching intent, and starts the first load. Each load
 * goes through fillData, which posts a request; the command callback writes into the shared
 * booktimes list that the adapter displays. pageNo decides whether a result replaces the rows or
 * is appended to them. Tapping an open slot leads to login, to identity completion, or to the
 * visit confirmation screen.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.VisitTimeActivity;
import com.zalsabex.mobileh.adapters.VisitTimeAdapter;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.response.book.BookTimeBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SharePerfOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class VisitTimeView implements FindByIDView, View.OnClickListener {

	private VisitTimeActivity activity;
	private ImageButton ibLeft;
	private TextView tvPrice;
	private Button btnRight;

	private TextView tvTitle;
	private TextView tv_price;
	private ZrcListView lvTime;

	// 适配器
	private VisitTimeAdapter timeAdapter;
	private DeptBean deptBean;// 科室
	private DocBean docBean;// 医生
	/**
	 * Created once in initData and then only cleared or appended to, never reassigned, so the
	 * reference handed to VisitTimeAdapter stays the list that is updated.
	 */
	private ArrayList<BookTimeBean> booktimes;
	/**
	 * Request bean from the intent; it supplies the title, the price and the department code that
	 * fillData sends. fillData dereferences it, so it must be non-null before any load.
	 */
	private ReqBookBean reqBookBean;
	private BaseApplication app;
	/**
	 * 1 marks the first page; the success callback clears the old rows only when this is 1.
	 */
	private int pageNo = 1;// 当前页
	// 获取号信息回掉
	BaseCommand<ArrayList<BookTimeBean>> command = new BaseCommand<ArrayList<BookTimeBean>>() {

		// Dismisses the dialog first. On page 1 it empties the list and ends the pull-to-refresh
		// before appending, so a refresh replaces the rows. For example, with 3 old rows and 5 new
		// ones, page 1 leaves 5 rows and any other page leaves 8.
		public void success(ArrayList<BookTimeBean> result) {
			activity.dismisDialog();
			if (pageNo == 1) {
				booktimes.clear();
				lvTime.setRefreshSuccess();
			}
			booktimes.addAll(result);
			timeAdapter.notifyDataSetChanged();
		};

		// Passes the current page and the server's total page count to LvUtil.switchPage, which
		// adjusts the list's paging state; no load-more listener is supplied.
		public void page(PageBean page) {
			super.page(page);
			LvUtil.switchPage(pageNo, page.getTotalPage(), lvTime, null);
		};

		// Together with getType, tells the command to parse the response body as a List of
		// BookTimeBean.
		public Class<?> getClz() {
			return List.class;
		};

		public Class<?> getType() {
			return BookTimeBean.class;
		};

		// Failure and error both close the dialog and mark the refresh failed, so neither the
		// progress dialog nor the pull header is left showing.
		public void failure(int code, String message) {
			super.failure(code, message);
			activity.dismisDialog();
			lvTime.setRefreshFail();
		};

		public void error(Throwable throwable) {
			super.error(throwable);
			activity.dismisDialog();
			lvTime.setRefreshFail();
		};

		// Endpoint is the app server base joined with the booking-resources path.
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Appointment.BookResources);
		};
	};

	public VisitTimeView() {

	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// Kept for the logged-in user bean, read on item click, and for the hospital code, read in
		// fillData.
		app = (BaseApplication) activity.getApplication();
		// The host must be a VisitTimeActivity, otherwise the cast throws; the field needs that
		// type for showDialog and dismisDialog.
		this.activity = (VisitTimeActivity) activity;
		View view = activity.getLayoutInflater().inflate(R.layout.visit_time, null);
		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);

		tvTitle = (TextView) view.findViewById(R.id.tv_title);

		tv_price = (TextView) view.findViewById(R.id.tv_price);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);

		tvPrice = (TextView) view.findViewById(R.id.tv_price);

		lvTime = (ZrcListView) view.findViewById(R.id.lv_time);
		lvTime.setDivider(null);
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Must run before onRefresh, because it creates booktimes and the adapter that the success
		// callback writes to.
		initData();
		Intent getintent = activity.getIntent();
		// 保存 选择的医生
		docBean = (DocBean) getintent.getSerializableExtra("intent_data_sec");
		reqBookBean = (ReqBookBean) getintent.getSerializableExtra("intent_data");
		deptBean = (DeptBean) getintent.getSerializableExtra("intent_data_bean");
		// The title and price are overwritten only when non-empty, and the pull-to-refresh
		// listener is attached only when a request bean arrived.
		if (reqBookBean != null) {
			if (!StringUtils.isEmpty(reqBookBean.getTitleName())) {
				tvTitle.setText(reqBookBean.getTitleName());
			}
			if (!StringUtils.isEmpty(reqBookBean.getPriceStr())) {
				tv_price.setText(reqBookBean.getPriceStr().concat("元"));
			}

			// 设置下拉刷新
			LvUtil.setStyleview(activity, lvTime, false);
			lvTime.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
				@Override
				public void onStart() {
					// A pull-down goes through onRefresh, so it restarts at page 1 and replaces
					// the rows.
					onRefresh();
				}
			});
		}
		// The dialog is shown before the first request; every callback path dismisses it.
		this.activity.showDialog();
		onRefresh();
	}

	private void onRefresh() {
		this.pageNo = 1;
		fillData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		btnRight.setVisibility(View.GONE);
		booktimes = new ArrayList<BookTimeBean>();
		// 自定义适配器填充时间数据
		timeAdapter = new VisitTimeAdapter(activity, booktimes);
		lvTime.setAdapter(timeAdapter);

		lvTime.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position, long id) {
				BookTimeBean bookTimeBean = booktimes.get(position);
				// Only slots with status 1 react to a tap. A guest is sent to login. A user whose
				// auth state is JustReg gets the fill-info dialog instead of booking.
				if (bookTimeBean.getStatus() == 1) {
					if (ConfigureData.isLogin) {
						if (app.getUserBean().getAuthState() == Types.AuthState.JustReg.value) {
							// 判断是否实名认证未完善信息,如果未完善则进行实名认证，否则进入挂号页面
							OpenActivityOp.openFillDefaultInfoDialog(activity, true);
						} else {
							//获取选择科室  还是医生
							String dataFrom = SharePerfOp.getDeptData(activity,"bookType");
							// A "bookType" preference equal to BOOK_DEPT means department booking,
							// which passes both the doctor and the department. Any other value,
							// including an empty one, means doctor booking: the department's name
							// and code are copied onto docBean as the reserve department, and null
							// is passed for the department.
							if (!StringUtils.isEmpty(dataFrom) && dataFrom.equals(Constants.BOOK_DEPT)) {
								OpenActivityOp.openVisitConfirmActivity(activity, bookTimeBean, docBean,deptBean);
							}else {
								if (deptBean!=null) {
									String deptName = deptBean.getDeptName();
									String deptCode = deptBean.getDeptCode();
									if (!StringUtils.isEmpty(deptName)) {
										docBean.setReserveDeptName(deptName);
									}
									if (!StringUtils.isEmpty(deptCode)) {
										docBean.setReserveDeptCode(deptCode);
									}
									
								}
								OpenActivityOp.openVisitConfirmActivity(activity, bookTimeBean, docBean, null);
							}
						}
					} else {
						OpenActivityOp.openLoginActivity(activity);
					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		int rid = v.getId();
		// Only the back button is handled here; btnRight is hidden in initData.
		if (rid == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		}
	}

	/**
	 * 获取数据填充
	 */
	public void fillData() {
		
		// Reads the same preference as the item click. Example: with "bookType" unset, dataFrom is
		// empty, so appotType becomes 1 (doctor); only a value equal to BOOK_DEPT gives 0.
		String dataFrom = SharePerfOp.getDeptData(activity,"bookType");
		// 预约类型 0：科室 1：医生
		int appotType ;
		if (!StringUtils.isEmpty(dataFrom) && dataFrom.equals(Constants.BOOK_DEPT)) {
			appotType = 0;
		}else {
			appotType = 1;
		}
		// A new bean is built for each call, with only the department code, the hospital code and
		// the type set; pageNo is not sent.
		ReqBookBean reqBean = new ReqBookBean();
		reqBean.setDeptCode(reqBookBean.getDeptCode());
		reqBean.setInstitutionCode(app.getHisCode());
		reqBean.setAppotType(appotType);
		// post sends the request; the outcome arrives later in the command's success, page,
		// failure or error callback.
		RequestEntity<ArrayList<BookTimeBean>> request = command.request(reqBean);
		request.post();
	}

}
