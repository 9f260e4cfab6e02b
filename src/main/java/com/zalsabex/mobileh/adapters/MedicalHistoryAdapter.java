/*
 * Shows a patient's visits in an expandable list. Each RepMedicalHistoryBean is a group whose
 * header shows its visiting name, and that bean's visiting list supplies the group's child rows.
 * Counts, items and ids all index straight into the bodyChild list given to the constructor, so
 * later changes to that list show up after a data-set change notification. Child rows keep their
 * view lookups in a ChildHolder stored in the view tag. Each child row fills in department,
 * doctor, diagnosis and record type, picks an icon by record type, and sets the day block, its
 * connector lines and a bottom spacer from the row's position.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryItemBean;
import com.zalsabex.mobileh.datas.Types;

import java.util.ArrayList;

/**
 * 就诊记录 适配器
 *
 */

public class MedicalHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Used only for its layout inflater when group and child rows are inflated.
     */
    private Activity activity;

    /**
     * Groups shown by the list, held by reference; each element's visiting list supplies that
     * group's children.
     */
    private ArrayList<RepMedicalHistoryBean> bodyChild;

    public MedicalHistoryAdapter(Activity activity, ArrayList<RepMedicalHistoryBean> bodyChild) {
        this.activity = activity;
        this.bodyChild = bodyChild;

    }

    @Override
    public int getGroupCount() {
        return bodyChild.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have a non-null visiting list here, although getChildView checks for
        // null.
        return bodyChild.get(groupPosition).getVisitingList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bodyChild.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bodyChild.get(groupPosition).getVisitingList().get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat across groups; hasStableIds returns false to
     * match.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     *  分组项，显示就诊名称
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // A recycled header is reused and only its text is rewritten, so tv_date is the one view
        // this layout must contain.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.medical_history_group_view, null);
        }
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        tvDate.setText(bodyChild.get(groupPosition).getVisitingName());

        return convertView;
    }

    /**
     * 子项，显示单条就诊记录
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // The holder is created once per inflated view and read back from the tag on reuse, so
        // findViewById runs only on first inflation.
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.medical_history_child_view, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

            // Null group, null list and null item are each skipped, leaving the recycled view's
            // old content in place for that part.
            RepMedicalHistoryBean hisBean = bodyChild.get(groupPosition);
            if (hisBean != null) {
                ArrayList<RepMedicalHistoryItemBean> childList = hisBean.getVisitingList();
                if (childList != null) {
                    RepMedicalHistoryItemBean itemEntity = childList.get(childPosition);
                    if (itemEntity != null) {
                        holder.tvDeptName.setText(itemEntity.getDepartmentName());
                        String docName = itemEntity.getPrimaryPhysicianName();
                        // An empty doctor name hides the field with GONE, so the remaining text
                        // closes the gap instead of leaving a blank.
                        if(!StringUtils.isEmpty(docName)){
                            holder.tvDocName.setText(docName);
                            holder.tvDocName.setVisibility(View.VISIBLE);
                        }else{
                            holder.tvDocName.setVisibility(View.GONE);
                        }
                        holder.tvDocName.setText(itemEntity.getPrimaryPhysicianName());
                        holder.tvDes.setText(itemEntity.getDiagnosisName());
                        holder.tvHisType.setText(itemEntity.getRecordTypeName());
                        // Only the MedicalRecord type value gets the outpatient icon; every other
                        // value, including unknown ones, gets the hospitalization icon.
                        if (itemEntity.getRecordType() ==Types. MedicalRecordType.MedicalRecord.value) {
                            holder.ivHisType.setBackgroundResource(R.drawable.outpatient_services);
                        } else {
                            holder.ivHisType.setBackgroundResource(R.drawable.hospitalization);
                        }
                        holder.tvDay.setText(itemEntity.getDay());
                        // When the item asks for its day, the day block replaces the plain block;
                        // both visibilities are set each time because rows are recycled.
                        if (itemEntity.isShowDay()) {
                            holder.llHasDay.setVisibility(View.VISIBLE);
                            holder.llNoDay.setVisibility(View.GONE);
                            // The first child hides both connector lines. INVISIBLE keeps their
                            // space, so child 0 lines up with later day headers (for example child
                            // 3), which show the lines.
                            if (childPosition == 0) {
                                holder.vLineLeft.setVisibility(View.INVISIBLE);
                                holder.vLineRight.setVisibility(View.INVISIBLE);
                            } else {
                                holder.vLineLeft.setVisibility(View.VISIBLE);
                                holder.vLineRight.setVisibility(View.VISIBLE);
                            }

                        } else {
                            holder.llHasDay.setVisibility(View.GONE);
                            holder.llNoDay.setVisibility(View.VISIBLE);
                        }
                    }

                    // Only the last child shows the bottom spacer: with 3 children, only
                    // childPosition 2 does. This runs even for a null item so a recycled spacer is
                    // still reset.
                    if (childPosition == childList.size() - 1) {
                        holder.vBottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.vBottom.setVisibility(View.GONE);
                    }
                }
            }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }


    /**
     * Caches the child row's views; the constructor needs every id in medical_history_child_view.
     */
    class ChildHolder {

        private LinearLayout llHasDay;

        private View vLineLeft;

        private View vLineRight;

        private TextView tvDay;

        private LinearLayout llNoDay;

        private ImageView ivHisType;

        private TextView tvHisType;

        private TextView tvDeptName;

        private TextView tvDocName;

        private TextView tvDes;

        private View vBottom;

        public ChildHolder(View view) {
            llHasDay = (LinearLayout) view.findViewById(R.id.ll_has_day);
            vLineLeft = view.findViewById(R.id.v_line_left);
            vLineRight = view.findViewById(R.id.v_line_right);
            tvDay = (TextView) view.findViewById(R.id.tv_day);
            llNoDay = (LinearLayout) view.findViewById(R.id.ll_no_day);
            ivHisType = (ImageView) view.findViewById(R.id.iv_his_type);
            tvHisType = (TextView) view.findViewById(R.id.tv_his_type);
            tvDeptName = (TextView) view.findViewById(R.id.tv_dept_name);
            tvDocName = (TextView) view.findViewById(R.id.tv_doc_name);
            tvDes = (TextView) view.findViewById(R.id.tv_des);
            vBottom = view.findViewById(R.id.v_bottom);

        }

    }

}
