/*
 * Shows a modal list of branch hospitals taken from the application and records the user's choice.
 * showDialog inflates the layout and wires the list and cancel button, and the height of the list
 * is sized to at most five rows. Tapping a row stores it as the application's current hospital and
 * saves it to preferences. It then notifies the DataChangeListener, clears the first-start flag
 * and dismisses the dialog. When isCanClose is false, the cancel row is hidden and a tip is shown,
 * so picking a hospital is the only way out.
 */
package com.zalsabex.mobileh.fragments.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.imple.DataChangeListener;
import com.zalsabex.mobileh.operates.SharePerfOp;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ChooseBranchHisDialogFragment implements View.OnClickListener{
    private DataChangeListener dataChangeListener;
    private Dialog dialog;
    private Activity activity;
    private View vTopLine;
    private TextView tvTips;
    private LinearLayout llCancel;
    private TextView tvCancel;

    private ListView lvHis;
    private HisAdapter hisAdapter;
    private ArrayList<RepHisBean> hisList = new ArrayList<RepHisBean>();//分院列表
    private BaseApplication app;
    /**
     * Chosen in the constructor and applied each time the dialog is built.
     */
    private boolean isCanClose=true;//true：可以关闭 false：不可以关闭
    public ChooseBranchHisDialogFragment(Activity activity,boolean isCanClose) {
        this.activity = activity;
        this.isCanClose = isCanClose;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Builds a new Dialog on every call and overwrites the dialog field, which onClick and the
     * item listener dismiss.
     */
    private Dialog onCreateDialog(){
        app= (BaseApplication)activity.getApplication();
        dialog = new Dialog(activity, R.style.dialog_nofloat);
        View view = activity.getLayoutInflater().inflate(R.layout.choose_branch_his_dialot, null);
        vTopLine =view.findViewById(R.id.v_top_line);
        tvTips=(TextView)view.findViewById(R.id.tv_tips);
        llCancel=(LinearLayout)view.findViewById(R.id.ll_cancel);
        tvCancel=(TextView)view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        lvHis = (ListView)view.findViewById(R.id.lv_his);
        // The back key cannot dismiss the dialog; closing happens only through the cancel text or
        // an item tap.
        dialog.setCancelable(false);
        // Replaces the initial empty list with the application's list, which the adapter reads
        // through this field.
        hisList=app.getHisList();
        hisAdapter = new HisAdapter();
        lvHis.setAdapter(hisAdapter);
        lvHis.setDivider(null);
        // Must follow setAdapter, because changeListHeight reads the adapter from the ListView and
        // does nothing while it is null.
        changeListHeight();
        lvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                String result = ((RepHisBean)hisList.get(position)).getSimplicityName().trim();
                T.showShort(activity, result);

                // The current hospital is set on the application before it is saved, so
                // saveChooseHis persists the same bean the rest of the app now sees.
                app.setCurrentHis(hisList.get(position));
                SharePerfOp.saveChooseHis(activity, app.getCurrentHis());

                if (dataChangeListener != null) {
                    dataChangeListener.onChange();
                }
                // Runs after the listener, so any listener that reads the first-start flag still
                // sees its earlier value.
                SharePerfOp.saveFirstStartState(activity, false);
                dialog.dismiss();
            }

        });
        dialog.setContentView(view);

        if(isCanClose){//可关闭
            vTopLine.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            llCancel.setVisibility(View.VISIBLE);
        }else{
            vTopLine.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.GONE);
        }
        return dialog;
    }

    public void showDialog() {
        onCreateDialog().show();
    }

    class HisAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return hisList==null?0:hisList.size();
        }

        @Override
        public Object getItem(int position) {
            return hisList!=null&&position<hisList.size()?hisList.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycles row views through the ViewHolder tag so each inflated row looks up its
            // TextView only once.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.his_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(hisList.get(position).getSimplicityName());
            return convertView;
        }

        class ViewHolder{
            public TextView tvName;
            public ViewHolder(View convertView) {
                tvName = (TextView)convertView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * 判断listview中显示数据的行 改变高度
     */
    public void changeListHeight() {
        // Each of the first rows is measured unconstrained and the heights are summed. For
        // example, 8 hospitals with 40px rows give 5 × 40 = 200px plus the divider height times 7.
        ListAdapter listAdapter = lvHis.getAdapter();
        if (listAdapter != null) {
            int height = 0;
            int count = listAdapter.getCount() ;
            // Caps the measured rows at 5, so longer lists scroll inside that height.
            count = count >= 5 ? 5 : count;
            for (int i = 0; i < count; i++) {
                View listItem = listAdapter.getView(i, null, lvHis);
                listItem.measure(0, 0); // 计算子项View 的宽高
                height += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = lvHis.getLayoutParams();
            params.height = height + (lvHis.getDividerHeight() * (listAdapter.getCount() - 1));
            lvHis.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text registers this listener, so tv_cancel is the only case handled.
        switch (v.getId()) {
        case R.id.tv_cancel:
            dialog.dismiss();
            break;
        
        }
    }
}
