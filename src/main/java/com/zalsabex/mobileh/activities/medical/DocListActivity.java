/*
 * Screen that only names DocListView as its view class for BaseActivity; onFillData just defers to
 * the base.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.medical.DocListView;

public class DocListActivity extends BaseActivity<DocListView> {

    @Override
    protected void onFillData() {
        super.onFillData();
    }

    @Override
    protected Class<DocListView> getVuClass() {
        return DocListView.class;
    }

}
