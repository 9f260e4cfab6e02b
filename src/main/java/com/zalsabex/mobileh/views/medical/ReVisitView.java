/*
 * Builds the follow-up visit screen: a pull-to-refresh list of departments or doctors for a repeat
 * appointment. The first rows come from the activity's intent, and a pull-down fetches the list
 * again from the server. Tapping a row opens the time-selection screen as either a department
 * booking or a doctor booking. pageNo is shared between the refresh methods and the fetch
 * callbacks, where it decides whether rows are replaced or appended.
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
import com.zalsabex.mobileh.activities.medical.ReVisitActivity;
import com.zalsabex.mobileh.adapters.ReVisitAdapter;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.request.dept.ReqGetVisitBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class ReVisitView implements FindByIDView, View.OnClickListener {

    private ReVisitActivity activity;

    private BaseApplication app;

    private ImageButton ibLeft;
    private Button btnRight;
    private TextView tvTitle;

    private ZrcListView lvVisit;

    private ReVisitAdapter deptAdapter;

    private ArrayList<DeptBean> deptList;

    private int pageNo = 1;

    /**
     * Must run before onCreateViewEnd, because that method uses btnRight and lvVisit, which are
     * found only here.
     */
    @Override
    public View findViewByID(Activity activity) {
        app = (BaseApplication) activity.getApplication();
        View view = activity.getLayoutInflater().inflate(R.layout.revisit_view, null);

        ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
        ibLeft.setOnClickListener(this);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);

        tvTitle.setText(activity.getResources().getString(R.string.fuzhen));

        lvVisit = (ZrcListView) view.findViewById(R.id.lv_revisit);
        return view;
    }

    @Override
    public void onCreateViewEnd(Activity activity) {
        // The cast requires that the host activity is a ReVisitActivity.
        this.activity = (ReVisitActivity) activity;
        btnRight.setVisibility(View.GONE);
        LvUtil.setStyleview(activity, lvVisit, false);
        deptList = new ArrayList<DeptBean>();
        // Rows come from the "intent_data" extra. Without it the list starts empty until a
        // pull-down fetches data, and the adapter is given deptList itself, so later changes show
        // after a notify.
        ArrayList<DeptBean> depts = (ArrayList<DeptBean>) activity.getIntent().getSerializableExtra("intent_data");
        if (null != depts) {
            deptList.addAll(depts);
        }
        deptAdapter = new ReVisitAdapter(this.activity, deptList);
        lvVisit.setAdapter(deptAdapter);

        lvVisit.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                DeptBean deptBean = deptList.get(position);
                if (null != deptBean) {
                    // 获取预约项目
                    ReqBookBean reqBookBean = new ReqBookBean();
                    reqBookBean.setTitleName(deptBean.getDeptName());
                    reqBookBean.setDeptCode(deptBean.getDeptCode());
                    // The numeric price is sent as text, together with the display string the row
                    // already carries.
                    reqBookBean.setPrice(String.valueOf(deptBean.getPrice()));
                    reqBookBean.setPriceStr(deptBean.getPriceStr());

                    // 获取当前doc
                    DocBean docBean = null;
                    // A doctor is built only for doctor-type reservations. Otherwise docBean stays
                    // null and the department goes to the time screen as a department booking.
                    if (deptBean.getReserveType() == Types.VisitType.Doc.value) {
                        // A doctor booking puts the doctor code there, as DocInfoView does.
                        reqBookBean.setDeptCode(deptBean.getDoctorCode());
                        docBean = new DocBean();
                        docBean.doctorCode = deptBean.getDoctorCode();
                        docBean.displayName = deptBean.getDoctorName();
                        docBean.doctorPrice = String.valueOf(deptBean.getPrice());
                        docBean.setReserveDeptName(deptBean.getDeptName());
                        docBean.setReserveDeptCode(deptBean.getDeptCode());
                        docBean.setDoctorPriceStr(deptBean.getPriceStr());
                    }
                    // With no doctor built, the mode is BOOK_DEPT and the department itself is
                    // passed. A doctor booking passes BOOK_DOCTOR with the DocBean and null in
                    // place of the department.
                    OpenActivityOp.openVisitTimeActivity(activity, docBean == null ? Constants.BOOK_DEPT : Constants.BOOK_DOCTOR,
                            reqBookBean, docBean, docBean == null ? deptBean : null);
                }
            }
        });

        lvVisit.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });

    }

    /**
     * Resets to the first page so the callbacks clear the list and stop the pull indicator.
     */
    public void onRefresh() {
        pageNo = 1;
        getDeptData();
    }

    /**
     * Advances the page, so the success callback appends the rows instead of replacing them.
     */
    public void onLoadMore() {
        pageNo++;
        getDeptData();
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
     * Fetches the follow-up list, parsed as a list of DeptBean.
     */
    private BaseCommand<ArrayList<DeptBean>> commandGetVisits = new BaseCommand<ArrayList<DeptBean>>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.getVisits);
        }

        @Override
        public Class<?> getClz() {
            return List.class;
        }

        @Override
        public Class<?> getType() {
            return DeptBean.class;
        }

        @Override
        public void success(ArrayList<DeptBean> result) {
            if (null != result) {
                // Only a first-page result clears the rows and ends the pull indicator; a later
                // page just adds its rows to the end.
                if (pageNo == 1) {
                    deptList.clear();
                    lvVisit.setRefreshSuccess();
                }
                deptList.addAll(result);
                deptAdapter.notifyDataSetChanged();
            } else if (pageNo == 1) {
                lvVisit.setRefreshSuccess();
            }
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            // On failure the pull indicator is still stopped, marked as success, so the list does
            // not stay stuck refreshing.
            if (pageNo == 1) {
                lvVisit.setRefreshSuccess();
            }
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            if (pageNo == 1) {
                lvVisit.setRefreshSuccess();
            }
        }
    };

    /**
     * 获取复诊科室列表
     *
     */
    public void getDeptData() {
        // Only the hospital code and token are sent. pageNo is not part of the request, and it
        // acts only in the callbacks.
        ReqGetVisitBean bean = new ReqGetVisitBean();
        bean.institutionCode = app.getHisCode();
        bean.token = app.getToken();
        RequestEntity<ArrayList<DeptBean>> req = commandGetVisits.request(bean);
        req.post();
    }
}
