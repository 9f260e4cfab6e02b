/*
 * Keeps one process-wide instance that loads a properties file from assets and answers lookups.
 * System properties take precedence over file values. Until loadAssetsFile succeeds, file keys
 * return null.
 */
package com.zalsabex.base.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取assets中的属性文件（单例）
 */
public class PropertiesUtils {

	private static PropertiesUtils instance;

	private Context context;
	private Properties properties;

	private PropertiesUtils(Context context) {
		// Only the application context is kept, since the static instance outlives any single
		// activity; contexts passed on later calls are ignored.
		this.context = context.getApplicationContext();
	}

	public static synchronized PropertiesUtils getInstance(Context context) {
		if (instance == null)
			instance = new PropertiesUtils(context);
		return instance;
	}

	/**
	 * 加载assets中的属性文件（UTF-8）
	 * @param name 文件名
	 */
	public void loadAssetsFile(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			Properties p = new Properties();
			// Read through a UTF-8 reader, because loading from a raw stream would decode as
			// ISO-8859-1.
			p.load(new InputStreamReader(in, "UTF-8"));
			// Assigned only after a full load, so a failed load leaves the earlier properties in
			// place.
			properties = p;
		} finally {
			in.close();
		}
	}

	/**
	 * 属性值：先取同名的系统属性，没有再取文件中的值
	 * @param key
	 * @return 没有时返回null
	 */
	public String getValue(String key) {
		String value = System.getProperty(key);
		if (value != null)
			return value;
		if (properties == null)
			return null;
		return properties.getProperty(key);
	}
}
