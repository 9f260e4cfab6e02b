/*
 * Screen that only names SpecialDeptView as its view class for BaseActivity; onFillData just
 * defers to the base.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.medical.SpecialDeptView;

public class SpecialDeptActivity extends BaseActivity<SpecialDeptView> {

    @Override
    protected void onFillData() {
        super.onFillData();
    }

    @Override
    protected Class<SpecialDeptView> getVuClass() {
        return SpecialDeptView.class;
    }

}
