/*
 * Backs an expandable list of reports grouped by month, where each RepReportListBean is a group
 * and its getReports list gives the children. Group rows show a month label measured against
 * Constants.systemTime. Child rows show a report-type time label, title, display name and a date
 * that is shortened within the current year. Ids are plain positions and hasStableIds returns
 * false, so the list view cannot match items by id across data changes. Group views are reused
 * without a holder, while child views cache their subviews in a ChildHolder kept as the tag.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.global.Constants;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepReportBean;
import com.zalsabex.mobileh.beans.response.RepReportListBean;

import java.util.ArrayList;

public class ReportListAdapter extends BaseExpandableListAdapter {
	private Activity activity;
	private ArrayList<RepReportListBean> reportList;
	
	public ReportListAdapter(Activity activity, ArrayList<RepReportListBean> reportList) {
		this.activity = activity;
		this.reportList = reportList;
	}

	@Override
	public int getGroupCount() {
		return reportList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 返回父列表下的子列表数目
		return reportList.get(groupPosition).getReports().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// 返回父列表
		return reportList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// 返回子列表
		return reportList.get(groupPosition).getReports().get(childPosition);
	}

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

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The group row looks up tv_date on every call instead of caching it, and both new and
			// reused rows get fresh text below.
			convertView = activity.getLayoutInflater().inflate(R.layout.medical_history_group_view, null);
		}
		TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
		long reportDate = reportList.get(groupPosition).getMonth();
		// When DateUtils reports the same year and the same month as Constants.systemTime, the
		// text is 本月. If only the year matches, it shows the month number plus 月, for example
		// "3月". Any other year uses the yyyy年MM月 pattern.
		if (DateUtils.isCurrentYear(reportDate, Constants.systemTime)) {// 是否同一年
			if(DateUtils.isCurrentMonth(reportDate, Constants.systemTime)){//是否同一月
				tvDate.setText("本月");
			}else{
				String month = DateUtils.getMonthByLong(reportDate)+"月";
				tvDate.setText(month);
			}
		}else {
			tvDate.setText(DateUtils.formatLongToString("yyyy年MM月", reportDate));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition,
			int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder=null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.report_list_child_view, null);
			holder=new ChildHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder=(ChildHolder)convertView.getTag();
		}
		
		// Each level is null-checked. If the group, its report list or the item is null, the row
		// is returned with whatever text a reused view already held.
		RepReportListBean hisBean = reportList.get(groupPosition);
		if (hisBean!=null) {
			ArrayList<RepReportBean> childList=hisBean.getReports();
			if (childList!=null) {
				RepReportBean itemEntity=childList.get(childPosition);
				if (itemEntity!=null) {
					// Only types 2 and 1 set this label. Any other type clears it.
					if (itemEntity.getReportType() == 2)// 影像报告
							{
						holder.tvCheckTimeType.setText("检查时间:");
					} else if (itemEntity.getReportType() == 1)// 检验报告
							{
						holder.tvCheckTimeType.setText("检验时间:");
					} else {
						holder.tvCheckTimeType.setText("");
					}
					
					// 报告标题
					holder.tvTitle.setText(itemEntity.getReportName());
					holder.tvName.setText(itemEntity.getDisplayName());
					// 报告时间
					long reportDate = itemEntity.getReportDate();
					// Within the current year, a report from today shows 今天 and others show only
					// MM-dd. Reports from other years use the full yyyy-MM-dd, so the year is
					// kept.
					if (DateUtils.isCurrentYear(reportDate, Constants.systemTime)) {// 是否同一年
						if(DateUtils.isToday(reportDate)){//是否是今天
							holder.tvDate.setText("今天");
						}else{
							holder.tvDate.setText(DateUtils.formatLongToString("MM-dd",reportDate));
						}
					}else {
						holder.tvDate.setText(DateUtils.formatLongToString("yyyy-MM-dd", reportDate));

					}
				}
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition,
			int childPosition) {
		// Every child is selectable, so child clicks reach the list's listeners.
		return true;
	}

	/**
	 * Caches the child row's subviews. llHasDay and vLineRight are looked up, but getChildView
	 * never touches them.
	 */
	class ChildHolder {

		private TextView tvTitle;
		private LinearLayout llHasDay;
		private TextView tvCheckTimeType;//检验时间类型 value:检验时间  或者 检查时间
		private TextView tvDate;
		private TextView tvName;
		private View vLineRight;
		
		public ChildHolder(View view) {
			tvTitle=(TextView)view.findViewById(R.id.tv_title);
			llHasDay=(LinearLayout)view.findViewById(R.id.ll_has_day);
			tvCheckTimeType=(TextView)view.findViewById(R.id.tv_check_time_type);
			tvDate=(TextView)view.findViewById(R.id.tv_date);
			tvName=(TextView)view.findViewById(R.id.tv_name);
			vLineRight=view.findViewById(R.id.v_line_right);
		}
		
	}

}
