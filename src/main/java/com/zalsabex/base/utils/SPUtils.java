/*
 * Stores and reads single values in one private preferences file. The runtime type of the value,
 * or of the default, picks the typed setter or getter.
 */
package com.zalsabex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具，所有数据存在同一个文件
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	/**
	 * 保存数据，按值的类型（String、Integer、Boolean、Float、Long）保存
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		// A null value goes through putString, which removes the key.
		if (object == null || object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type, such as Double, is saved as its toString text and reads back only
			// with a String default.
			editor.putString(key, object.toString());
		}
		// apply updates memory at once and writes to disk in the background.
		editor.apply();
	}

	/**
	 * 读取数据，返回值的类型与默认值相同
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// After put(ctx, "n", 3), get(ctx, "n", 0) returns 3, while get(ctx, "n", "") throws
		// ClassCastException.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// A null default, or one of any other type, returns null without reading.
		return null;
	}
}
