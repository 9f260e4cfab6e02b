/*
 * Drives a medical-history search screen made of a month drop-down, a search field and an
 * expandable list of visit records grouped under visiting names. Picking a month or typing
 * non-blank text both turn the chosen month position into an optional start/end time pair and call
 * the activity's getHistoryList with the current text after showing its dialog. Results come back
 * through setData, which may merge a leading group into the last shown one with the same name, and
 * which recomputes for each visit row whether its day number is shown. currPos is the state shared
 * by the month list and the text search; -1 and 0 both mean no date bounds.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.KeyBoardUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.SearchMedicalHistoryActivity;
import com.zalsabex.mobileh.adapters.MedicalHistoryAdapter;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryItemBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;
import java.util.Date;

public class SearchMedicalHistoryView implements FindByIDView, View.OnClickListener, TextChangeListener {
    private SearchMedicalHistoryActivity activity;
    private ImageButton btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private RelativeLayout rlSelectorDate;
    private LinearLayout llShowDate;
    private View vHalfTrans;
    private TextView tvResultChoose;
    private ExpandableListView lvHistory;
    private ClearEditText etSearch;
    private TextView tvSearch;
    private MedicalHistoryAdapter historyAdapter;
    // 群组数据
    private ArrayList<RepMedicalHistoryBean> bodyChild;
    private ListView lvDate;
    private DateAdapter dateAdapter;
    private ArrayList<String> dateList;
    private BaseApplication app;
    /**分页页码*/
    private int pageNo = 1;
    /**
     * Index chosen in lvDate; -1 before any choice and 0 for the all-records row, and both leave
     * startTime and endTime null.
     */
    private int currPos = -1;

    @Override
    public View findViewByID(Activity activity) {
        // The cast ties this view to SearchMedicalHistoryActivity; any other activity throws
        // ClassCastException.
        this.activity = (SearchMedicalHistoryActivity) activity;

        View root = activity.getLayoutInflater().inflate(R.layout.search_medical_history_view, null);

        btnLeft = (ImageButton) root.findViewById(R.id.btn_left);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        btnRight = (Button) root.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);

        btnLeft.setOnClickListener(this);

        tvTitle.setText("搜索");

        rlSelectorDate = (RelativeLayout) root.findViewById(R.id.ll_select_date);
        rlSelectorDate.setOnClickListener(this);
        tvResultChoose = (TextView) root.findViewById(R.id.tv_result_choose);
        vHalfTrans = root.findViewById(R.id.v_half_transparent);
        llShowDate = (LinearLayout) root.findViewById(R.id.ll_show_date);

        etSearch = (ClearEditText) root.findViewById(R.id.et_search);
        etSearch.setOnTextChangeListener(this);
        etSearch.setClearDrawableID(R.drawable.del_selector);
        tvSearch = (TextView) root.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        lvDate = (ListView) root.findViewById(R.id.lv_date);
        dateList = new ArrayList<String>();
        dateAdapter = new DateAdapter(dateList);
        lvDate.setAdapter(dateAdapter);
        // Selecting a row records its position, shows its label, closes the drop-down and overlay,
        // then searches again with the current text even when that text is empty, unlike
        // onTextChanged.
        lvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                currPos = pos;

                tvResultChoose.setText(dateList.get(pos));
                vHalfTrans.setVisibility(View.GONE);
                llShowDate.setVisibility(View.GONE);
                String content = etSearch.getText().toString();
                SearchMedicalHistoryView.this.activity.showDialog();
                String startTime = null;
                String endTime = null;// 全部
                // Row pos was built from getAddMonthDate(-(pos - 1)), so -currPos + 1 gives the
                // same month offset and the range matches the label: row 1 is the offset-0 month,
                // row 2 the one before it. The strings come out as "Y-M-1 00:00:00" and "Y-M-D
                // 00:00:00", where D is the month's day count and M is not zero-padded.
                if (currPos != 0 && currPos != -1) {
                    Date date = DateUtils.getAddMonthDate(-currPos + 1);
                    int days = DateUtils.getDaysOfMonth(date.getTime());
                    int year = DateUtils.getYearByLong(date.getTime());
                    int month = DateUtils.getMonthByLong(date.getTime());
                    startTime = year + "-" + month + "-1" + " 00:00:00";
                    endTime = year + "-" + month + "-" + days + " 00:00:00";
                }
                SearchMedicalHistoryView.this.activity.getHistoryList(startTime, endTime, content);
            }
        });

        lvHistory = (ExpandableListView) root.findViewById(R.id.lv_history);
        // Consuming group clicks keeps headers from collapsing, so groups stay open as setData
        // expands them.
        lvHistory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        lvHistory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the detail screen for the tapped visit by its tid and recordType; if the
                // list or group has no visits nothing opens, but the click is still consumed.
                if (bodyChild != null) {
                    ArrayList<RepMedicalHistoryItemBean> itemList = bodyChild.get(groupPosition).getVisitingList();
                    if (itemList != null) {
                        RepMedicalHistoryItemBean itemBean = itemList.get(childPosition);
                        OpenActivityOp.openMedicalHistoryDetailActivity(SearchMedicalHistoryView.this.activity, itemBean.getTid(), itemBean.getRecordType());
                    }
                }
                return true;
            }
        });
        return root;
    }

    @Override
    public void onCreateViewEnd(Activity activity) {
        // Row 0 is the all-records entry, followed by one "yyyy年MM月" label per month for offsets
        // 0, -1, and so on; a month count of 3 gives 4 rows, and position 0 never maps to a month.
        app = (BaseApplication) activity.getApplication();
        dateList.add("全部");
        int monthCount = app.getSearchMonthCount();
        for (int i = 0; i <monthCount ; i++) {
            Date date = DateUtils.getAddMonthDate(-i);
            String month = DateUtils.formatDateToString("yyyy年MM月", date);
            dateList.add(month);
        }
        dateAdapter.notifyDataSetChanged();

        // The adapter shares this list, and setData edits it in place so that notifyDataSetChanged
        // shows the changes.
        bodyChild = new ArrayList<RepMedicalHistoryBean>();
        historyAdapter = new MedicalHistoryAdapter(this.activity, bodyChild);
        lvHistory.setAdapter(historyAdapter);
        for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
            lvHistory.expandGroup(i);
        }
    }

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    @Override
    public void onClick(View v) {
        // The search label stands in for the field until tapped, when it is swapped for the edit
        // box, which takes focus and opens the keyboard.
        if (v.getId() == R.id.tv_search) {
            tvSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
            KeyBoardUtils.openKeybord(etSearch, activity);
        } else if (v.getId() == R.id.btn_left) {
            OpenActivityOp.closeActivity(activity);
        } else if (v.getId() == R.id.ll_select_date) {
            // Overlay and month list are toggled together, keyed on the overlay's current
            // visibility.
            if (vHalfTrans.getVisibility() == View.VISIBLE) {
                vHalfTrans.setVisibility(View.GONE);
                llShowDate.setVisibility(View.GONE);
            } else {
                vHalfTrans.setVisibility(View.VISIBLE);
                llShowDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTextChanged(ClearEditText view, CharSequence s, int start, int count, int after) {
        // Text that is blank after trimming sends no request, so clearing the field leaves the
        // previous results; each call with non-blank text sends its own request, using the same
        // month-to-range rule as a month selection.
        int length = s.toString().trim().length();
        if (length > 0) {
            activity.showDialog();
            String startTime = null;
            String endTime = null;// 全部
            if (currPos != 0 && currPos != -1) {
                Date date = DateUtils.getAddMonthDate(-currPos + 1);
                int days = DateUtils.getDaysOfMonth(date.getTime());
                int year = DateUtils.getYearByLong(date.getTime());
                int month = DateUtils.getMonthByLong(date.getTime());
                startTime = year + "-" + month + "-1" + " 00:00:00";
                endTime = year + "-" + month + "-" + days + " 00:00:00";
            }
            activity.getHistoryList(startTime, endTime, s.toString().trim());
        }
    }

    /**
     * 
     * @Title: setData
     * @Description: 设置病历数据，同月数据合并到同一分组
     */
    public void setData(ArrayList<RepMedicalHistoryBean> result) {
        // A null result returns early, leaving the list, its visibility and its expansion as they
        // were.
        if (result == null) {
            return;
        }
        boolean isHasSameMonth = false;
        // pageNo 1 replaces everything; on later pages, if the first incoming group has the same
        // visiting name as the last shown group, its visits are appended to that group and the
        // remaining groups are added after it. Shown [A, B] plus incoming [B, C] gives [A, B, C],
        // with the visits of both B groups under one header.
        if (pageNo == 1) {
            bodyChild.clear();
        } else {
            int childSize = bodyChild.size();
            int resultSize = result.size();
            if (childSize > 0 && resultSize > 0) {
                RepMedicalHistoryBean childBean = bodyChild.get(childSize - 1);
                RepMedicalHistoryBean resultBean = result.get(0);
                if (childBean.getVisitingName().equals(resultBean.getVisitingName())) {// 最后条数据日期相同
                    childBean.getVisitingList().addAll(resultBean.getVisitingList());
                    // Day flags are computed for the incoming groups and then again for the merged
                    // list, so the first appended visit shows its day only when it differs from
                    // the last visit already shown; getVisitingName must not be null on the last
                    // shown group.
                    checkDayShowOrDismisAll(result);
                    checkDayShowOrDismis(childBean.getVisitingList());
                    isHasSameMonth = true;
                    for (int i = 1; i < resultSize; i++) {// 提出第一条加入到当前数据中
                        bodyChild.add(result.get(i));
                    }
                }
            }
        }
        if (!isHasSameMonth) {
            checkDayShowOrDismisAll(result);
            bodyChild.addAll(result);
        }
        historyAdapter.notifyDataSetChanged();
        // An empty result hides the whole list rather than leaving an empty expandable list on
        // screen.
        if (bodyChild.size() > 0) {
            lvHistory.setVisibility(View.VISIBLE);
        } else {
            lvHistory.setVisibility(View.GONE);
        }
        for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
            lvHistory.expandGroup(i);
        }
    }

    /**
     * Runs the day-label pass over each group's visits, skipping null groups.
     */
    public void checkDayShowOrDismisAll(ArrayList<RepMedicalHistoryBean> result) {
        int size = result.size();
        for (int i = 0; i < size; i++) {
            RepMedicalHistoryBean bean = result.get(i);
            if (bean != null) {
                ArrayList<RepMedicalHistoryItemBean> itemList = bean.getVisitingList();
                checkDayShowOrDismis(itemList);
            }
        }
    }

    /**
     * Walks the visits in order and shows a day only when it differs from the previous dated
     * visit; days 5, 5, 7 give shown, hidden, shown. lastDay starts at 0, so the first dated visit
     * shows its day unless that day is 0. Visits with an empty date keep their flag and do not
     * reset lastDay, and visitingDate must parse as a long or Long.parseLong throws
     * NumberFormatException.
     */
    public void checkDayShowOrDismis(ArrayList<RepMedicalHistoryItemBean> itemList) {
        if (itemList != null) {
            int itemSize = itemList.size();
            int lastDay = 0;
            for (int j = 0; j < itemSize; j++) {
                RepMedicalHistoryItemBean itemBean = itemList.get(j);
                if (itemBean != null) {
                    String timeStr = itemBean.getVisitingDate();
                    if (!StringUtils.isEmpty(timeStr)) {
                        int day = DateUtils.getDayByLong(Long.parseLong(timeStr));
                        itemBean.setDay(day + "");
                        if (day != lastDay) {
                            itemBean.setShowDay(true);
                            lastDay = day;
                        } else {
                            itemBean.setShowDay(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Backs the month drop-down with the shared dateList, so rows added in onCreateViewEnd appear
     * after notifyDataSetChanged; getView reuses convertView when one is passed in.
     */
    class DateAdapter extends BaseAdapter {
        private ArrayList<String> date;

        public DateAdapter(ArrayList<String> date) {
            this.date = date;
        }

        /**
         * 获取条目数量
         */
        @Override
        public int getCount() {
            return date.size();
        }

        @Override
        public Object getItem(int position) {
            return date.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * ListView中所要呈现的每个条目的视图
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // 新建一个View对象(给空项View对象赋值)相当于Activity中导入的布局
                convertView = activity.getLayoutInflater().inflate(R.layout.search_date_item, null);
            }
            // 获取该行条目中应显示的文字并显示到条目上
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvContent.setText(date.get(position));
            return convertView;
        }
    }
}
