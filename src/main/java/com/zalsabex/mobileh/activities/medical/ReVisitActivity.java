/*
 * Screen that only names ReVisitView as the view class for BaseActivity.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.medical.ReVisitView;

public class ReVisitActivity extends BaseActivity<ReVisitView> {

    @Override
    protected Class<ReVisitView> getVuClass() {
        return ReVisitView.class;
    }

}
