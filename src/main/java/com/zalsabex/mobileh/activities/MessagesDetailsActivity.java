/*
 * Message details screen that only supplies MessagesDetailsView as its view type.
 */
package com.zalsabex.mobileh.activities;

import com.zalsabex.mobileh.views.MessagesDetailsView;

public class MessagesDetailsActivity extends BaseActivity<MessagesDetailsView> {
	@Override
	protected Class<MessagesDetailsView> getVuClass() {
		return MessagesDetailsView.class;
	}
}
