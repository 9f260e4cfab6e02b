/*
 * Hosts DeptInfoView. showDialog and dismisDialog are overridden to open and dismiss the shared
 * loading dialog through OpenActivityOp, so callers can show a loading indicator around their own
 * work.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.medical.DeptInfoView;

public class DeptInfoActivity extends BaseActivity<DeptInfoView> {

    @Override
    public void showDialog() {
        // The returned dialog replaces the field, so dismisDialog later closes the same instance.
        dialog = OpenActivityOp.openLoadingDialog(dialog, this);
    }

    @Override
    public void dismisDialog() {
        OpenActivityOp.dismisLoadingDialog(dialog);
    }

    @Override
    protected void onFillData() {
        super.onFillData();
    }

    @Override
    protected Class<DeptInfoView> getVuClass() {
        return DeptInfoView.class;
    }

}
