package com.zalsabex.mobileh.imple;

import android.view.View;

public interface OnChartItemClickListener {
    /**
     * Callback method invoked when a chart item is clicked
     *
     * @param v        the clicked view
     * @param position position of the clicked item
     */
    void onItemClick(View v, int position);
}
