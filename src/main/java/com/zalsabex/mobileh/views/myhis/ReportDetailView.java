/*
 * Builds a report-detail screen for a ReportDetailActivity by inflating one card per report into a
 * vertical container. setData takes a detail bean and appends test-report cards first and
 * check-report cards after them, skipping null lists and null entries. Each test card lays its
 * table out in a horizontal grid whose RecyclerView is fed by TestReportAdapter, which turns the
 * flag values H, L and NM into arrows or blanks.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.ReportDetailActivity;
import com.zalsabex.mobileh.beans.response.CheckReportsBean;
import com.zalsabex.mobileh.beans.response.RepReportDetailBean;
import com.zalsabex.mobileh.beans.response.TestReportsBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

public class ReportDetailView implements FindByIDView, View.OnClickListener {

	private ImageButton btnLeft;
	private TextView tvTitle;
	private Button btnRight;
	private ReportDetailActivity activity;
	private LinearLayout llReports;

	@Override
	public View findViewByID(Activity activity) {
		// The cast requires the host to be a ReportDetailActivity, whose inflater is reused for
		// every card.
		this.activity = (ReportDetailActivity) activity;
		LayoutInflater inflater = this.activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.report_detail_view, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);
		tvTitle.setText("报告单详情");
		llReports = (LinearLayout) view.findViewById(R.id.ll_reports);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
	}

	/**
	 * Cards are only appended and never cleared, so calling setData twice shows every report
	 * twice.
	 */
	public void setData(RepReportDetailBean detailBean) {
		if (detailBean != null) {
			ArrayList<TestReportsBean> testList = detailBean.getTestReports();
			createTestReports(testList);
			ArrayList<CheckReportsBean> checkList = detailBean
					.getCheckReports();
			createCheckReports(checkList);

		}
	}

	/**
	 * 创建检测报告单
	 * 
	 * @param testList
	 */
	public void createTestReports(ArrayList<TestReportsBean> testList) {
		// A null list adds nothing; null entries inside it are skipped by
		// createTestReportByObject.
		if (testList != null) {
			int testSize = testList.size();
			for (int i = 0; i < testSize; i++) {
				createTestReportByObject(testList.get(i));
			}
		}
	}

	/**
	 * 创建检查报告单
	 * 
	 * @param checkList
	 */
	public void createCheckReports(ArrayList<CheckReportsBean> checkList) {
		if (checkList != null) {
			int checkSize = checkList.size();
			for (int i = 0; i < checkSize; i++) {

				createCheckReportByObject(checkList.get(i));
			}
		}
	}

	/**
	 * 创建检查报告单
	 * 
	 * @param bean
	 */
	public void createCheckReportByObject(CheckReportsBean bean) {
		// Each check report gets its own freshly inflated item; the date is a long formatted as
		// yyyy-MM-dd.
		if (bean != null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(R.layout.report_detail_check_item_view, null);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvCheckMethod = (TextView) view.findViewById(R.id.tv_check_method);
			TextView tvCheckPoint = (TextView) view.findViewById(R.id.tv_check_point);
			TextView tvCheckSee = (TextView) view.findViewById(R.id.tv_check_see);
			TextView tvCheckConclusion = (TextView) view.findViewById(R.id.tv_check_conclusion);
			TextView tvReportDoctor = (TextView) view.findViewById(R.id.tv_report_doctor);
			TextView tvReviewDoctor = (TextView) view.findViewById(R.id.tv_review_doctor);
 
			tvTitle.setText(bean.getReportName());
			tvDate.setText(DateUtils.formatLongToString(
					"yyyy-MM-dd", bean.getReportDate()));
			tvName.setText(bean.getDisplayName());
			tvCheckMethod.setText(bean.getCheckMethod());
			tvCheckSee.setText(bean.getCheckSee());
			tvCheckConclusion.setText(bean.getCheckConclusion());
			tvReportDoctor.setText(bean.getReportDoctor());
			tvReviewDoctor.setText(bean.getReviewDoctor());
			tvCheckPoint.setText(bean.getCheckPoint());
			
			llReports.addView(view);
		}
	}

	/**
	 * 创建检测报告单
	 * 
	 * @param bean
	 */
	public void createTestReportByObject(TestReportsBean bean) {
		if (bean != null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(R.layout.report_detail_test_item_view, null);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			RecyclerView recyclerReport = (RecyclerView) view.findViewById(R.id.recycler_report);
			tvTitle.setText(bean.getReportName());
			tvName.setText(bean.getDisplayName());
			tvDate.setText(DateUtils.formatLongToString("yyyy-MM-dd", bean.getReportDate()));
			// headList and bodyList must be non-null, and every row must have at least as many
			// cells as the header, or get(i) throws.
			ArrayList<String> headList = bean.getTableHead();
			ArrayList<ArrayList<String>> bodyList = bean.getTableRows();
			int cellSize = headList.size();
			int rowSize = bodyList.size();
			ArrayList<String> resultList = new ArrayList<String>();
			// The table is flattened column by column: each header cell comes first, then that
			// column's value from every row. Headers A,B with rows [1,2],[3,4] give A,1,3,B,2,4.
			for(int i = 0;i<cellSize;i++){
				for(int j = 0;j<rowSize  + 1;j++){
					if(j==0){
						resultList.add(headList.get(i));
					}else{
						resultList.add(bodyList.get(j-1).get(i));
					}
				}
			}
			// A horizontal grid with rowSize+1 spans fills each column top to bottom, so the
			// column-major list shows the header row on top with one table row beneath it per body
			// row; the example uses 3 spans.
			recyclerReport.setLayoutManager(new GridLayoutManager(activity, rowSize+1,GridLayoutManager.HORIZONTAL,false));
			recyclerReport.setItemAnimator(new DefaultItemAnimator());
			TestReportAdapter testReportAdapter = new TestReportAdapter(resultList);
			recyclerReport.setAdapter(testReportAdapter);
			recyclerReport.setItemAnimator(new DefaultItemAnimator());
			recyclerReport.setHasFixedSize(true);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) recyclerReport.getLayoutParams();
			// Allows 60 per row, header included, plus 5 for each gap and edge: two body rows give
			// 3*60 + 4*5 = 200. The values are raw pixels, with no density scaling.
			param.height = (rowSize  + 1) * 60 + (rowSize+2) * 5;
			recyclerReport.setLayoutParams(param);
			llReports.addView(view);
			

		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		}
	}

	/**
	 * Binds each flattened table cell to one report_test_item view.
	 */
	class TestReportAdapter extends RecyclerView.Adapter<TestReportAdapter.MyViewHolder> {
		private ArrayList<String> checkList;

		public TestReportAdapter(ArrayList<String> checkList) {
			super();
			this.checkList = checkList;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.report_test_item, parent,false));
			return holder;

		}

		@Override
		public void onBindViewHolder(MyViewHolder holderView, int position) {
			String content = checkList.get(position);
			// Null becomes empty, NM is blanked, H becomes an up arrow and L a down arrow; any
			// other value is shown as is.
			if(content==null){
				content = "";
			}
			if(content.equals("NM")){
				content="";
			}
			if(content.equals("H")){
				content = "↑";
			}
			if(content.equals("L")){
				content = "↓";
			}
			holderView.tvContent.setText(content);
		}

		@Override
		public int getItemCount() {
			return checkList.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView tvContent;

			public MyViewHolder(View view) {
				super(view);
				tvContent = (TextView) view.findViewById(R.id.tv_content);
			}
		}
	}

}
