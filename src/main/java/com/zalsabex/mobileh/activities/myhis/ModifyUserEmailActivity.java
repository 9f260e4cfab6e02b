/*
 * Binds the email-editing screen to ModifyUserEmailView and adds no behaviour of its own.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.myhis.ModifyUserEmailView;

public class ModifyUserEmailActivity extends BaseActivity<ModifyUserEmailView> {
	@Override
	protected Class<ModifyUserEmailView> getVuClass() {
		return ModifyUserEmailView.class;
	}

}
