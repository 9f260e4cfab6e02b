/*
 * Base command whose failures show the server's message in a long toast.
 */
package com.zalsabex.mobileh.service;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;

public abstract class DefaultBaseCommand<M> extends BaseCommand<M> {

	@Override
	public void failure(int code, String result) {
		T.showLong(BaseApplication.getInstance().getApplicationContext(), result);
	}

	@Override
	public void failure(int code, M m, String result) {
		// Drops the parsed body and reuses the two-argument toast.
		failure(code, result);
	}

}
