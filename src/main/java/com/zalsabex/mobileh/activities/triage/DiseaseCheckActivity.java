/*
 * Activity that supplies DiseaseCheckView to BaseActivity as its view class by returning it from
 * getVuClass.
 */
package com.zalsabex.mobileh.activities.triage;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.triage.DiseaseCheckView;

public class DiseaseCheckActivity extends BaseActivity<DiseaseCheckView>{
    @Override
    protected Class<DiseaseCheckView> getVuClass() {
        return DiseaseCheckView.class;
    }
}
