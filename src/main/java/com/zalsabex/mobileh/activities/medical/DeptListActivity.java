/*
 * Screen that only names DeptListView as its view class for BaseActivity; onFillData just defers
 * to the base.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.medical.DeptListView;

public class DeptListActivity extends BaseActivity<DeptListView> {

    @Override
    protected void onFillData() {
        super.onFillData();
    }

    @Override
    protected Class<DeptListView> getVuClass() {
        return DeptListView.class;
    }

}
