/*
 * Shows a symptom self-check result screen: the top list echoes the symptoms passed in the
 * launching intent, and the bottom list is filled with matched departments fetched from the
 * server. onCreateViewEnd reads the intent extras and the saved sex and age, posts one request
 * through diseaseMacthedCommand, and its success refills macthedBeans, the list the bottom adapter
 * shares. Tapping a matched row opens one of two department screens chosen by deptType. Both lists
 * are sized to their full content height by getTotalHeightofListView, the top one at setup and the
 * bottom one after each non-empty result.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.adapters.DiseaseCheckListAdapter;
import com.zalsabex.mobileh.adapters.SelfCheckMatchingAdapter;
import com.zalsabex.mobileh.beans.response.RepDiseaseMacthedBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;
import java.util.List;

public class DiseaseCheckView implements FindByIDView, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Activity activity;
    private View root;
    private ListView lv1, lv2;
    private ImageButton btnLeft;
    private Button btnRight;
    private DiseaseCheckListAdapter dstAdapter;
    private TextView tvTitle;
    private BaseApplication baseApp;
    private SelfCheckMatchingAdapter matchingAdapter;
    private List<RepDiseaseMacthedBean> macthedBeans;

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    @Override
    public View findViewByID(Activity activity) {
        this.activity = activity;
        baseApp = (BaseApplication) activity.getApplication();
        root = activity.getLayoutInflater().inflate(R.layout.disease_check_view, null);
        lv1 = (ListView) root.findViewById(R.id.lv_disease_check1);
        lv2 = (ListView) root.findViewById(R.id.lv_disease_check2);
        btnLeft = (ImageButton) root.findViewById(R.id.btn_left);
        btnRight = (Button) root.findViewById(R.id.btn_right);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);

        btnLeft.setOnClickListener(this);

        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreateViewEnd(Activity activity) {
        Bundle tmpData = activity.getIntent().getExtras();
        // Both extras are required: DISEASE_CHECK holds the symptom texts shown in lv1,
        // DISEASE_TID the ids sent to the server.
        List<String> listStr = (List<String>) tmpData.get("DISEASE_CHECK");
        List<String> tidList = (ArrayList<String>) tmpData.get("DISEASE_TID");
        dstAdapter = new DiseaseCheckListAdapter(activity, listStr);

        lv1.setAdapter(dstAdapter);
        lv1.setClickable(false);
        tvTitle.setText("症状自查");
        btnRight.setVisibility(View.GONE);
        macthedBeans = new ArrayList<RepDiseaseMacthedBean>();
        matchingAdapter = new SelfCheckMatchingAdapter(activity, macthedBeans);
        lv2.setAdapter(matchingAdapter);

        // Defaults apply when nothing was saved: sex "男" and age -1, which is sent as age=-1.
        String sex = (String) SPUtils.get(activity, "SELECTED_SEX", "男");
        int age = (Integer) SPUtils.get(activity, "SELECTED_YEARS", -1);
        StringBuffer stringBuffer = new StringBuffer();
        // Joins ids with commas and then removes the trailing one, e.g. ["a","b"] becomes "a,b,"
        // then "a,b"; tidList therefore needs at least one id.
        for (String tid : tidList) {
            stringBuffer.append(tid).append(",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        // Only the exact saved value "男" sends sex=1; any other value sends sex=0.
        if (sex.equals("男")) {
            diseaseMacthedCommand.request("tid=" + stringBuffer.toString() + "&age=" + age + "&sex=1&institutionCode="
                    + baseApp.getHisCode()).post();
        } else {
            diseaseMacthedCommand.request("tid=" + stringBuffer.toString() + "&age=" + age + "&sex=0&institutionCode="
                    + baseApp.getHisCode()).post();
        }
        lv2.setOnItemClickListener(this);
        // Sizes lv1 now, while lv2 is sized later in success, once its rows have arrived.
        getTotalHeightofListView(lv1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Closes the activity that owns the tapped button.
                OpenActivityOp.closeActivity((Activity) v.getContext());
                break;
        }
    }

    /**
     * 症状自查匹配到的科室
     */
    private BaseCommand<ArrayList<RepDiseaseMacthedBean>> diseaseMacthedCommand = new BaseCommand<ArrayList<RepDiseaseMacthedBean>>() {

        @Override
        public Class<?> getClz() {
            // Together with getType, this tells BaseCommand the response is a list of
            // RepDiseaseMacthedBean.
            return List.class;
        }

        @Override
        public Class<?> getType() {
            return RepDiseaseMacthedBean.class;
        }

        @Override
        public void success(ArrayList<RepDiseaseMacthedBean> result) {
            // A null or empty result keeps any rows already shown and only shows a toast.
            if (null != result && result.size() > 0) {
                macthedBeans.clear();
                // Cleared and refilled in place because matchingAdapter holds this same list
                // object.
                macthedBeans.addAll(result);
                matchingAdapter.notifyDataSetChanged();
                getTotalHeightofListView(lv2);
            } else {
                T.showShort(activity, "暂时没有推荐的科室");
            }
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.TRIAGE.DISEASE_MACTHED_LIST);
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // deptType "0" opens the plain department screen, which also needs deptCode; any other
        // value opens the special department screen with the tid alone.
        if (macthedBeans.get(position).getDeptType().equals("0")) {
            OpenActivityOp.openDeptInfoActivity(activity, "", macthedBeans.get(position).getMhReserveDeptTid(), macthedBeans.get(position).
                    getDeptCode());
        } else {
            OpenActivityOp.openSpecialDeptInfoActivity(activity, macthedBeans.get(
                    position).getMhReserveDeptTid());
        }

    }

    /**
     * 按所有子项重新计算ListView的高度
     */
    public static void getTotalHeightofListView(ListView listView) {
        // Without an adapter the height is left unchanged.
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured with no size limit, so
            // its natural height is used.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, e.g. three rows of 50 px with a 2 px divider
        // give 150 + 2 × 2 = 154 px.
        params.height = totalHeight + listView.getDividerHeight() * (mAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
