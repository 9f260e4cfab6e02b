/*
 * Supplies the view class that the generic base activity uses for this screen.
 */
package com.zalsabex.mobileh.activities;

import com.zalsabex.mobileh.views.MessagesView;

/**
 * 系统消息列表，内容和行为全部由MessagesView负责
 */
public class MessagesActivity extends BaseActivity<MessagesView> {
	@Override
	protected Class<MessagesView> getVuClass() {
		return MessagesView.class;
	}
}
