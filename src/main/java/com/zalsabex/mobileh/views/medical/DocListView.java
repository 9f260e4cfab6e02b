/*
 * Shows a paged, pull-to-refresh list of doctors that match a search text taken from the launching
 * intent. A pull-refresh resets pageNo to 1 and a load-more raises it; both post a search through
 * commandSearchMoreDoc. On success, page 1 clears the list before the results are appended and the
 * adapter is notified. On error or failure, page 1 ends the refresh indicator and any later page
 * rolls pageNo back, so the next load-more asks for the same page again. Tapping a row opens the
 * doctor-info screen with that doctor's tid.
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
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.DocListActivity;
import com.zalsabex.mobileh.adapters.DocAdapter;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchMoreDeptBean;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class DocListView implements FindByIDView, View.OnClickListener {

    private DocListActivity activity;
    private ImageButton ibLeft;
    private TextView tvTitle;
    private Button btnRight;
    private ZrcListView lvDocs;
    private BaseApplication app;
    private DocAdapter docAdapter;
    /**
     * Backing list shared with docAdapter. It is changed in place; replacing the instance would
     * leave the adapter showing the old list.
     */
    private ArrayList<DocBean> docList;
    private String searchText = "";
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageNo = 1;
    private BaseCommand<ArrayList<DocBean>> commandSearchMoreDoc = new BaseCommand<ArrayList<DocBean>>() {

        @Override
        public void success(ArrayList<DocBean> result) {
            if (result != null) {
                // On page 1 the list is cleared so a refresh replaces the old rows, and the
                // refresh indicator is finished. Later pages only append, so a second page of 15
                // grows the list from 15 to 30 rows.
                if (pageNo == 1) {
                    docList.clear();
                    lvDocs.setRefreshSuccess();
                }
                if (result != null) {
                    docList.addAll(result);
                    docAdapter.notifyDataSetChanged();
                }
            }
        }

        // Together with getType, this describes the response as a list whose elements are DocBean.
        @Override
        public Class<?> getClz() {
            return List.class;
        }

        @Override
        public Class<?> getType() {
            return DocBean.class;
        }

        // Rollback example: load-more raised pageNo from 2 to 3 and the request failed, so pageNo
        // returns to 2 and the next load-more asks for page 3 again.
        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            if (pageNo == 1) {
                lvDocs.setRefreshSuccess();
            } else {
                pageNo--;
            }
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            if (pageNo == 1) {
                lvDocs.setRefreshSuccess();
            } else {
                pageNo--;
            }
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.SearchMoreDocs);
        }
    };

    @Override
    public View findViewByID(Activity activity) {
        app = ((BaseApplication) activity.getApplication());
        View view = activity.getLayoutInflater().inflate(R.layout.doc_list_view,
                null);

        ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
        ibLeft.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        lvDocs = (ZrcListView) view.findViewById(R.id.lv_doc);
        return view;
    }

    @Override
    public void onCreateViewEnd(Activity activity) {
        // The activity is stored here rather than in findViewByID; item clicks and closing the
        // screen use it.
        this.activity = (DocListActivity) activity;
        btnRight.setVisibility(View.GONE);
        Intent intent = activity.getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // and is then sent as the search name.
        searchText = intent.getStringExtra("intent_data");
        LvUtil.setStyleview(activity, lvDocs);
        docList = new ArrayList<DocBean>();
        docAdapter = new DocAdapter(this.activity, docList);
        lvDocs.setAdapter(docAdapter);
        lvDocs.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // position indexes docList directly, so rows must map one to one onto docList. The
                // fixed label 临时科室 is passed as the department name.
                OpenActivityOp.openDocInfoActivity(
                        activity, "临时科室", docList.get(position).getTid());
            }
        });
        lvDocs.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        lvDocs.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });
    }

    /**
     * Restarts from the first page; the success callback then clears the old rows.
     */
    public void onRefresh() {
        pageNo = 1;
        getDeptData(searchText);
    }

    /**
     * pageNo is raised before the request; the error paths undo this if the request fails.
     */
    public void onLoadMore() {
        pageNo++;
        getDeptData(searchText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            OpenActivityOp.closeActivity(activity);
        } else if (v.getId() == R.id.ll_normal_dept) {

        }
    }

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    /**
     * The parameter shadows the field; both callers pass the field. hosCode is set only when the
     * application has a current hospital. The page size is fixed at 15, and the token comes from
     * the application.
     */
    public void getDeptData(String searchText) {
        ReqSearchMoreDeptBean deptBean = new ReqSearchMoreDeptBean();
        RepHisBean hisBean = app.getCurrentHis();
        if (hisBean != null) {
            deptBean.hosCode = hisBean.getHospitalCode(); // 医院code
        }
        deptBean.name = searchText;
        deptBean.pageNo = pageNo;
        deptBean.pageSize = 15;
        deptBean.token = app.getToken();
        RequestEntity<ArrayList<DocBean>> req = commandSearchMoreDoc.request(deptBean);
        req.post();
    }
}
