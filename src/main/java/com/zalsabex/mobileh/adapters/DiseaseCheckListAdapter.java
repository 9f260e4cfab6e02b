/*
 * Shows a list of plain strings, one TextView row each, reusing inflated rows through HolderView.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsabex.mobileh.R;

import java.util.List;

public class DiseaseCheckListAdapter extends BaseAdapter {

    private List<String> strDataList;

    private Activity activity;

    public DiseaseCheckListAdapter(Activity activity,List<String> strDataList){
        this.strDataList = strDataList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getView for a row.
        return strDataList != null ? strDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when there is no list.
        return strDataList != null ? strDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_disease_check, null);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        }else{
            holderView=(HolderView) convertView.getTag();
        }


        // Relies on getCount having kept position inside a non-null list.
        holderView.tv.setText(strDataList.get(position));

        return convertView;
    }

    class HolderView {
        public TextView tv;

        public HolderView(View v) {
            // The row layout must contain item_disease_check_tv as a TextView.
            tv = (TextView) v.findViewById(R.id.item_disease_check_tv);

        }
    }
}
