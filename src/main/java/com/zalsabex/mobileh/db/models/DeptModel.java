/*
 * Converts between Dept objects and rows of the dept table for the generic AbsDBAPI base. The base
 * receives the table name and one DatabaseHelper that is built once from the application instance.
 */
package com.zalsabex.mobileh.db.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalsabex.base.IHApplication;
import com.zalsabex.base.db.AbsDBAPI;
import com.zalsabex.mobileh.beans.Dept;
import com.zalsabex.mobileh.db.DatabaseHelper;

/**
 * dept表的增删查，Dept与表中一行互相转换。
 * 所有DeptModel共用一个DatabaseHelper。
 */
public class DeptModel extends AbsDBAPI<Dept> {

	/**
	 * Created when the class is first loaded, from the object returned by
	 * IHApplication.getInstance().
	 */
	private static DatabaseHelper dbHelper = new DatabaseHelper(IHApplication.getInstance());

	public DeptModel() {
		super(dbHelper, DatabaseHelper.TABLE_DEPT);
	}

	@Override
	protected ContentValues toContentValues(Dept item) {
		ContentValues values = new ContentValues();
		values.put("post_id", item.post_id);
		values.put("author", item.author);
		values.put("title", item.title);
		// Dept没有上级字段，列是NOT NULL，填"0"（无上级）
		values.put("parent_id", "0");
		values.put("category", item.category);
		values.put("publish_time", item.publishTime);
		return values;
	}

	@Override
	protected Dept fromCursor(Cursor cursor) {
		// Columns are looked up by name, so column order in the table does not matter. The Dept
		// constructor takes title, publish time, author, post id and category, in that order.
		return new Dept(cursor.getString(cursor.getColumnIndex("title")),
				cursor.getString(cursor.getColumnIndex("publish_time")),
				cursor.getString(cursor.getColumnIndex("author")),
				cursor.getString(cursor.getColumnIndex("post_id")),
				cursor.getInt(cursor.getColumnIndex("category")));
	}
}
