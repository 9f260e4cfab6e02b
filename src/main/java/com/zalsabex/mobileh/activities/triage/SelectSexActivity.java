/*
 * Activity that supplies SelectSexView to BaseActivity as its view class by returning it from
 * getVuClass.
 */
package com.zalsabex.mobileh.activities.triage;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.triage.SelectSexView;

public class SelectSexActivity extends BaseActivity<SelectSexView>{

    @Override
    protected Class<SelectSexView> getVuClass() {
        return SelectSexView.class;
    }

}
