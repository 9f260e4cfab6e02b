/*
 * Shows a paged list of bills alongside a line chart of their totals, and keeps the two in step.
 * findViewByID builds the toolbar, the pull-to-refresh layout, the auto-loading list and a first
 * chart, then asks the activity for page 1; the activity sends each page back through setData.
 * setData replaces or appends rows depending on pageNo, then rebuilds the chart from linearList.
 * Tapping a chart point marks the matching bill as checked and scrolls the list to it, while
 * tapping a row opens that bill's details. pageNo is shared by refresh, load-more and setData, so
 * it must be set before each request is made.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.AutoLoadRecyclerView;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.BillListActivity;
import com.zalsabex.mobileh.beans.BillBean;
import com.zalsabex.mobileh.imple.OnChartItemClickListener;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.LineChartBean;
import com.zalsabex.mobileh.views.widget.LineChartView;

import java.util.ArrayList;

public class BillListView implements FindByIDView, View.OnClickListener, AutoLoadRecyclerView.OnLoadListener {

	/**
	 * Host activity: pages are requested through its findBill and screens are opened or closed
	 * against it.
	 */
	private BillListActivity activity;
	/**
	 * Rows behind HomeAdapter; after setData, bill i matches chart point i + 1 because point 0 is
	 * a placeholder.
	 */
	private ArrayList<BillBean> billList;

	private ImageButton btnLeft;
	private Button btnRight;
	private TextView tvTitle;

	private SwipeRefreshLayout refreshLayout;
	private AutoLoadRecyclerView recyclerView;
	// 上拉加载
	private HomeAdapter homeAdapter;
	/**
	 * Page last requested; while it is 1, the next setData replaces rather than appends.
	 */
	private int pageNo = 1;

	RelativeLayout linear;
	LineChartView chartView;
	/**
	 * Chart points built in setData; element 0 is always the zero placeholder added on page 1.
	 */
	private ArrayList<LineChartBean> linearList;
	private LinearLayout llparent;
	/** Every chart, the first and each rebuilt one, resizes llparent to its height through this. */
	private LineChartView.OnHeightChangedListener chartHeightListener = new LineChartView.OnHeightChangedListener() {

		@Override
		public void onHeightChanged(int height) {

			// The cast requires llparent's parent to be a LinearLayout, otherwise it throws
			// ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llparent.getLayoutParams();
			params.height = height;
			llparent.setLayoutParams(params);
		}
	};

	private View llData, llNoData;

	@Override
	public View findViewByID(Activity activity) {

		this.activity = (BillListActivity) activity;
		this.activity.app = (BaseApplication) this.activity.getApplication();
		View view = activity.getLayoutInflater().inflate(R.layout.bill_list_view, null);

		billList = new ArrayList<BillBean>();
		linearList = new ArrayList<LineChartBean>();
		llparent = (LinearLayout) view.findViewById(R.id.ll_parent);
		linear = (RelativeLayout) view.findViewById(R.id.linear);
		llData = view.findViewById(R.id.llData);
		llNoData = view.findViewById(R.id.llNoData);

		// Built from the still-empty linearList; initLineChartView replaces it on the first
		// setData.
		chartView = new LineChartView(activity, linearList);
		chartView.setOnChartItemClickListener(new OnChartItemClickListener() {

			@Override
			public void onItemClick(View view, int pos) {

				// Exactly one bill ends up checked, the one at pos; a pos outside the list clears
				// every check.
				int size = billList.size();
				for (int i = 0; i < size; i++) {
					if (i == pos) {
						billList.get(i).isChecked = true;
					} else {
						billList.get(i).isChecked = false;
					}
				}
				homeAdapter.notifyDataSetChanged();
				recyclerView.smoothScrollToPosition(pos);

			}
		});
		chartView.setOnHeightChangedListener(chartHeightListener);
		linear.addView(chartView);

		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnLeft.setOnClickListener(this);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvTitle.setText(activity.getString(R.string.visit_list));
		btnRight.setVisibility(View.GONE);

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		recyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.test_recycler);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				onRefreshData();
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// 创建数据并设置给adapter
		homeAdapter = new HomeAdapter();
		homeAdapter.setOnItemClickListener(new AutoLoadRecyclerView.OnItemClickListener() {	
			@Override
			public void onItemClick(View view, int postion) {
				L.i("onItemClick-->" + postion);
				OpenActivityOp.openBillDetailsActivity(activity, billList.get(postion));
			}
		});
		recyclerView.setAdapter(homeAdapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		recyclerView.setHasFixedSize(true);

		// Loads page 1 at once; rows arrive later through setData.
		onRefreshData();
		return view;
	}

	public void onRefreshData() {

		// Reset before the request so that setData sees page 1 and clears the old rows and points.
		pageNo = 1;
		activity.findBill(pageNo);
	}

	public void setData(ArrayList<BillBean> bills) {

		// Example: a first page of 10 bills gives linearList 11 points (placeholder plus 10), and
		// a second page of 10 then makes it 21.
		if (pageNo == 1) {

			billList.clear();
			linearList.clear();
			linearList.add(new LineChartBean(0, "", "0"));
		}

		int size = bills.size();
		for (int i = 0; i < size; i++) {

			// One point per bill: its numeric total for plotting, its date and its formatted total
			// as the label.
			linearList.add(new LineChartBean(bills.get(i).getTotalPrice(), bills.get(i).getBillDate(), bills.get(i).getTotalPriceStr()));
		}

		billList.addAll(bills);
		homeAdapter.notifyDataSetChanged();
		// Stops the pull-to-refresh spinner once any page has arrived.
		refreshLayout.setRefreshing(false);
		// The chart is rebuilt on every page so it shows all of linearList, not only the new page.
		initLineChartView();

		// Counts every loaded row, so an empty later page keeps the list visible if earlier pages
		// had bills.
		if (billList.size() > 0) {
			llData.setVisibility(View.VISIBLE);
			llNoData.setVisibility(View.GONE);
		} else {
			llData.setVisibility(View.GONE);
			llNoData.setVisibility(View.VISIBLE);
		}

	}

	public void initLineChartView() {

		chartView = new LineChartView(activity, linearList);
		ViewGroup.LayoutParams params = chartView.getLayoutParams();
		// Full screen width.
		params.width = ScreenUtils.getScreenWidth(activity);
		chartView.setLayoutParams(params);
		chartView.setOnChartItemClickListener(new OnChartItemClickListener() {

			@Override
			public void onItemClick(View view, int pos) {

				// the chart's first point is a placeholder, so list index is pos - 1
				int size = billList.size();
				for (int i = 0; i < size; i++) {
					// Example: tapping point 3 checks bill 2 and scrolls to row 2.
					if (i == pos - 1) {
						billList.get(i).isChecked = true;
					} else {
						billList.get(i).isChecked = false;
					}
				}
				homeAdapter.notifyDataSetChanged();
				recyclerView.smoothScrollToPosition(pos - 1);

			}
		});

		chartView.setOnHeightChangedListener(chartHeightListener);

		// Clears the previous chart first so only the newest one stays in the container.
		linear.removeAllViews();
		linear.addView(chartView);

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

		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;

		default:

			break;
		}
	}

	@Override
	public void onLoad() {

		// 上拉刷新
		pageNo = pageNo + 1;
		activity.findBill(pageNo);
	}

	class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

		
		private AutoLoadRecyclerView.OnItemClickListener itemClickListener;

		public void setOnItemClickListener(AutoLoadRecyclerView.OnItemClickListener itemClickListener) {

			this.itemClickListener = itemClickListener;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			public View vParent;
			public ImageView ivHeadImg;
			public TextView tvDept;
			public TextView tvDate;
			public TextView tvPrice;
			private ImageView ivArrowRight;

			public MyViewHolder(View view) {
				super(view);
				vParent = view.findViewById(R.id.v_parent);
				ivHeadImg = (ImageView) view.findViewById(R.id.iv_head_img);
				tvDept = (TextView) view.findViewById(R.id.tv_dept);
				tvDate = (TextView) view.findViewById(R.id.tv_date);
				tvPrice = (TextView) view.findViewById(R.id.tv_price);
				ivArrowRight = (ImageView) view.findViewById(R.id.iv_arrow_right);
			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// Inflated with the parent for layout params but not attached; the RecyclerView
			// attaches it.
			MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.bill_item, parent, false));
			return holder;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holderView, final int position) {

			// The listener is replaced at each bind, and position is the value captured at bind
			// time.
			if (holderView.vParent != null) {
				holderView.vParent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (itemClickListener != null) {
							itemClickListener.onItemClick(holderView.vParent, position);
						}
					}
				});
			}

			BillBean billBean = billList.get(position);
			if (billBean != null) {

				holderView.tvDept.setText(billBean.getDeptName());

				String billDateStr = billBean.getBillDate();
				if (!StringUtils.isEmpty(billDateStr)) {

					// billDate holds epoch milliseconds as text; a non-numeric value makes
					// parseLong throw NumberFormatException.
					String result = DateUtils.formatLongToString("yyyy-MM-dd", Long.parseLong(billDateStr));
					holderView.tvDate.setText(result);
				}

				holderView.tvPrice.setText(billBean.getTotalPriceStr() + "元");

				L.i("isChecked:" + billBean.isChecked);
				// Checked rows get the blue background and white text; the else branch restores
				// the normal colours, which is needed because holders are reused.
				if (billBean.isChecked) {

					holderView.vParent.setBackgroundResource(R.drawable.listview_item_checked_blue_selector);

					holderView.tvDate.setTextColor(Color.WHITE);
					holderView.tvDept.setTextColor(Color.WHITE);
					holderView.tvPrice.setTextColor(Color.WHITE);

					holderView.ivArrowRight.setBackgroundResource(R.drawable.arrow_right_checked);
				} else {

					holderView.vParent.setBackgroundResource(R.drawable.item_pressed_selector);

					holderView.tvDate.setTextColor(activity.getResources().getColor(R.color.font_color_not_important));
					holderView.tvDept.setTextColor(activity.getResources().getColor(R.color.font_color_style));
					holderView.tvPrice.setTextColor(activity.getResources().getColor(R.color.bill_item_price));

					holderView.ivArrowRight.setBackgroundResource(R.drawable.expend);
				}

			}

		}

		@Override
		public int getItemCount() {

			return billList.size();
		}
	}

}
