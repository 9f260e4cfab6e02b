/*
 * Binds the address-editing screen to ModifyUserAdressView and adds no behaviour of its own.
 */
package com.zalsabex.mobileh.activities.myhis;

import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.views.myhis.ModifyUserAdressView;

public class ModifyUserAdressActivity extends
		BaseActivity<ModifyUserAdressView> {
	@Override
	protected Class<ModifyUserAdressView> getVuClass() {
		return ModifyUserAdressView.class;
	}

}
