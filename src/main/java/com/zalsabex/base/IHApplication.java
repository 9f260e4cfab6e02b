/*
 * Android Application subclass that loads the bundled "pb.properties" asset at startup and exposes
 * itself as a process-wide singleton for looking up property values by key.
 */
package com.zalsabex.base;

import android.app.Application;

import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.PropertiesUtils;

import java.io.IOException;

public class IHApplication extends Application{

	public static IHApplication baseApplication = null;

	private PropertiesUtils popUtils;

	public static IHApplication getInstance() {
		if (baseApplication != null) {
			return baseApplication;
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 加载属性文件
		this.popUtils = PropertiesUtils.getInstance(this);
		try {
			// A missing or unreadable asset is only logged, so startup carries on and later
			// lookups go to the helper whatever it holds.
			this.popUtils.loadAssetsFile("pb.properties");
		} catch (IOException e) {
			L.e(e.getMessage());
		}
		// The static instance is set only after loading, so getInstance returns null until
		// onCreate has run.
		baseApplication = this;
	}

	/**
	 * 根据属性key获取属性值
	 * @param key
	 * @return
	 */
	public String getPropertiesValue(String key){
		return this.popUtils.getValue(key);
	}
}
