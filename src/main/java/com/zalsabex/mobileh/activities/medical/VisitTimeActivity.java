/*
 * Hosts VisitTimeView and overrides showDialog and dismisDialog so both open and close the shared
 * loading dialog through OpenActivityOp, keeping the dialog in the inherited field.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.medical.VisitTimeView;

public class VisitTimeActivity extends BaseActivity<VisitTimeView> {

    @Override
    public void showDialog() {
        dialog = OpenActivityOp.openLoadingDialog(dialog, this);
    }

    @Override
    public void dismisDialog() {
        OpenActivityOp.dismisLoadingDialog(dialog);
    }

    @Override
    protected Class<VisitTimeView> getVuClass() {
        return VisitTimeView.class;
    }

}
