/*
 * Lists departments at two levels and styles each row from its DeptBean. Grade 1 rows show an icon
 * and divider lines and change colours when checked, while grade 2 rows show plain muted text with
 * no icon or lines. getView reuses inflated rows through HolderView, and both grade branches set
 * the visibility of all three lines because recycled rows keep their earlier state.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.datas.Types;

import java.util.ArrayList;

public class DeptAdapter extends BaseAdapter{
	
	private Activity activity;
	private ArrayList<DeptBean> depts;
	
	public DeptAdapter(Activity activity,ArrayList<DeptBean> depts){
		this.activity=activity;
		this.depts=depts;
	}

	@Override
	public int getCount() {
		// Requires a non-null depts list.
		return depts.size();
	}

	@Override
	public Object getItem(int position) {
		return depts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not department identifiers.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			convertView=activity.getLayoutInflater().inflate(R.layout.go_register_item, null);
			holderView=new HolderView(convertView);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		
		DeptBean deptBean=depts.get(position);
		if(deptBean!=null){
			String deptName=deptBean.deptName;
			boolean isChecked=deptBean.isChecked;
			int deptType=deptBean.deptType;
			int deptGrade=deptBean.deptGrade;
			
			// Grade 1 lines start as right and bottom visible and top hidden, and the checked
			// state and position then adjust them.
			if(deptGrade==1){//一级
				
				holderView.ivShow.setVisibility(View.VISIBLE);
				
				holderView.vRightLine.setVisibility(View.VISIBLE);
				holderView.vBottomLine.setVisibility(View.VISIBLE);
				holderView.vTopLine.setVisibility(View.GONE);
				
				// A checked row gets the selected arrow, the title colour, a white background and
				// no right line.
				if(isChecked){
					holderView.ivShow.setBackgroundResource(R.drawable.arrow_selected);
					
					holderView.tvContent.setTextColor(activity.getResources().getColor(R.color.bg_color_title));
					holderView.llDept.setBackgroundColor(activity.getResources().getColor(R.color.white));
					
					holderView.vRightLine.setVisibility(View.INVISIBLE);//一级选中时隐藏右侧线

				}else{
					
					// Only an unchecked row at position 0 draws the top line.
					if(position==0){
						holderView.vTopLine.setVisibility(View.VISIBLE);
					}
					
					holderView.ivShow.setBackgroundResource(R.drawable.arrow_normal);
					
					holderView.tvContent.setTextColor(activity.getResources().getColor(R.color.font_color_style));
					holderView.llDept.setBackgroundColor(activity.getResources().getColor(R.color.listview_color));
					
					holderView.vRightLine.setVisibility(View.VISIBLE);
					
				}
				
				// Runs after the checked-state icon is set, so special departments show their own
				// icon whether checked or not.
				if(deptType==Types.DeptType.SpecialDept.value){
					holderView.ivShow.setBackgroundResource(R.drawable.ic_dept_special);
				}
				
				// The last row hides its right and bottom lines even when checked.
				if(position==getCount()-1){//最后一项隐藏右侧线和底部线
					holderView.vRightLine.setVisibility(View.INVISIBLE);
					holderView.vBottomLine.setVisibility(View.GONE);
				}
				
			}else if (deptGrade == 2) {
				
				// Grade 2 hides the icon and all three lines and uses a muted text colour.
				holderView.vTopLine.setVisibility(View.GONE);
				
				holderView.ivShow.setVisibility(View.GONE);
				
				holderView.vRightLine.setVisibility(View.INVISIBLE);//二级时 不在右边显示
				holderView.vBottomLine.setVisibility(View.GONE);
				
				holderView.tvContent.setTextColor(activity.getResources().getColor(R.color.font_color_not_important));
				
			}
			
			// Runs for every grade, so rows with values other than 1 or 2 get only their text set.
			holderView.tvContent.setText(deptName);

		}
		return convertView;
	}
	
	class HolderView {
		public TextView tvContent;
		public ImageView ivShow;
		public View vTopLine;
		public View vRightLine;
		public View vBottomLine;
		public android.widget.LinearLayout llDept;

		public HolderView(View view) {
			tvContent = (TextView) view.findViewById(R.id.tv_content);
			ivShow = (ImageView) view.findViewById(R.id.iv_show);
			vTopLine = view.findViewById(R.id.v_top_line);
			vRightLine = view.findViewById(R.id.v_right_line);
			vBottomLine = view.findViewById(R.id.v_bottom_line);
			llDept = (LinearLayout) view.findViewById(R.id.ll_dept);

		}
	}
}
