/*
 * Builds the report-list screen for ReportListActivity: findViewByID inflates the layout and wires
 * the title bar and the expandable list's click handlers, then onCreateViewEnd binds an adapter to
 * a list this view owns and hooks pull-down refresh and pull-up loading on the swipe container.
 * Both gestures set pageNo and ask the activity to fetch that page; rows for it come in through
 * setData, which replaces the list on page 1 and appends otherwise, re-expands every group and
 * stops both spinners. findViewByID must run before onCreateViewEnd, and onCreateViewEnd before
 * setData, because each step uses fields set by the one before.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.ReportListActivity;
import com.zalsabex.mobileh.adapters.ReportListAdapter;
import com.zalsabex.mobileh.beans.response.RepReportBean;
import com.zalsabex.mobileh.beans.response.RepReportListBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ReportListView
 * @Description:检查报告ExList
 * 
 */
public class ReportListView implements FindByIDView, View.OnClickListener {
    /** 触发事件的对象 */
    private ReportListActivity activity;
    private ImageButton btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private ExpandableListView lvReports;
    /** listView滑动刷新 */
    private SwipeRefreshLayout swipeContainer;
    private ArrayList<RepReportListBean> reportList;
    private ReportListAdapter reportAdapter;
    /** 分页页码 */
    private int pageNo = 1;

    @Override
    public View findViewByID(Activity activity) {
        // The cast ties this view to ReportListActivity; any other activity throws
        // ClassCastException here.
        this.activity = (ReportListActivity) activity;

        View root = activity.getLayoutInflater().inflate(R.layout.report_list_view, null);

        btnLeft = (ImageButton) root.findViewById(R.id.btn_left);

        tvTitle = (TextView) root.findViewById(R.id.tv_title);

        btnRight = (Button) root.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);

        btnLeft.setOnClickListener(this);

        tvTitle.setText("报告单");

        swipeContainer = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        lvReports = (ExpandableListView) root.findViewById(R.id.lv_reports);
        // Returning true consumes group clicks, so tapping a header cannot collapse it; with the
        // expandGroup loops this keeps every group open.
        lvReports.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        lvReports.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Maps the group and child positions back to the bean; reportType 1 opens the
                // test-report detail, 2 opens the check-report detail, and any other value opens
                // nothing, though the click is still reported as handled.
                if (reportList != null) {
                    ArrayList<RepReportBean> itemList = reportList.get(groupPosition).getReports();
                    if (itemList != null) {
                        RepReportBean itemBean = itemList.get(childPosition);
                        if (itemBean.getReportType() == 1) {// 检验报告
                            OpenActivityOp.openTestReportDetailActivity(activity, itemBean.getCureNo(), itemBean.getReportNo());
                        } else if (itemBean.getReportType() == 2) {// 检查报告
                            OpenActivityOp.openCheckReportDetailActivity(activity, itemBean.getCureNo(), itemBean.getReportNo());
                        }
                    }
                }
                return true;
            }
        });
        return root;
    }

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    /**
     * 
     * @Title: onCreateViewEnd
     * @Description: 初始化列表适配器及下拉刷新、上拉加载
     */
    @Override
    public void onCreateViewEnd(Activity activity) {
        // The adapter holds this same list instance, and setData mutates it in place rather than
        // replacing it, so notifyDataSetChanged is enough for the adapter to see new rows.
        reportList = new ArrayList<RepReportListBean>();
        reportAdapter = new ReportListAdapter(this.activity, reportList);
        lvReports.setAdapter(reportAdapter);

        for (int i = 0; i < reportAdapter.getGroupCount(); i++) {
            lvReports.expandGroup(i);
        }
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLooadNew();
            }
        });
        swipeContainer.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                onLoadMore();
            }
        });
        // 颜色列表
        swipeContainer.setColor(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // BOTH turns on pull-down refresh and pull-up loading together, which drive onLooadNew and
        // onLoadMore.
        swipeContainer.setMode(SwipeRefreshLayout.Mode.BOTH);
        swipeContainer.setLoadNoFull(true);
    }

    /**
     * 
     * @Title: onLooadNew
     * @Description: 从第一页重新加载数据
     */
    private void onLooadNew() {
        // Resetting to 1 before the request makes the next setData clear the old rows instead of
        // appending to them.
        pageNo = 1;
        activity.getReportList(pageNo);
    }

    /**
     * 
     * @Title: onLoadMore
     * @Description: 向下滑动加载更多数据
     */
    public void onLoadMore() {
        // The page is advanced before the request, so after page 1 a pull-up asks for page 2 and
        // setData appends its rows.
        pageNo++;
        activity.getReportList(pageNo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {// 点击手机上返回箭头
            OpenActivityOp.closeActivity(activity);
        }
    }

    /**
     * Page 1 replaces the contents and later pages append; a null list throws NullPointerException
     * from addAll.
     */
    public void setData(ArrayList<RepReportListBean> list) {
        if (pageNo == 1) {
            reportList.clear();
        }
        reportList.addAll(list);
        reportAdapter.notifyDataSetChanged();
        // Newly added groups start collapsed in an ExpandableListView, so every group is expanded
        // again after each update.
        for (int i = 0; i < reportAdapter.getGroupCount(); i++) {
            lvReports.expandGroup(i);
        }
        // Both indicators are stopped because either a refresh or a load may have led to this
        // call.
        swipeContainer.setRefreshing(false);
        swipeContainer.setLoading(false);
    }
}
