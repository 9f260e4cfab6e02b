/*
 * Reads and writes rows of one table through a subclass that turns items into ContentValues and
 * cursor rows back into items. Inserts and deletes block the caller. Both query methods funnel
 * into query. query runs on one static single-thread executor shared by every instance, so queries
 * from all tables run one after another in the order submitted.
 */
package com.zalsabex.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单表的增删查。子类提供数据库、表名和数据与行之间的转换。
 * 插入、删除在调用线程执行；查询在后台线程执行，结果在UI线程交给DataListener。
 * @param <T> 数据类型
 */
public abstract class AbsDBAPI<T> {

	private static ExecutorService es = Executors.newSingleThreadExecutor();
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	protected SQLiteOpenHelper helper;
	protected String table;

	public AbsDBAPI(SQLiteOpenHelper helper, String table) {
		this.helper = helper;
		this.table = table;
	}

	/**
	 * 一条数据转成要插入的列值
	 */
	protected abstract ContentValues toContentValues(T item);

	/**
	 * 读取游标当前行
	 */
	protected abstract T fromCursor(Cursor cursor);

	/**
	 * 插入一条
	 */
	public void insertIntem(T item) {
		helper.getWritableDatabase().insert(table, null, toContentValues(item));
	}

	/**
	 * 批量插入（一个事务）
	 */
	public void insertList(List<T> items) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// If anything throws before setTransactionSuccessful, endTransaction rolls back every row
		// of this batch; a row that insert rejects returns -1 without throwing and does not stop
		// the others.
		db.beginTransaction();
		try {
			for (T item : items) {
				db.insert(table, null, toContentValues(item));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 条件查询
	 * @param l 结果回调
	 * @param selection 条件，不含WHERE，如 " post_id=? "
	 * @param args 条件参数
	 */
	public void queryWithSelectionArgs(DataListener<List<T>> l, String selection, String[] args) {
		query(l, selection, args);
	}

	/**
	 * 查询全部
	 */
	public void queryAll(DataListener<List<T>> l) {
		query(l, null, null);
	}

	/**
	 * 条件删除
	 * @param where 含WHERE的条件，如 " where post_id=2"
	 */
	public void deleteWithWhereArgs(String where) {
		// where is appended straight after the table name, so it must begin with a space: table
		// post with " where post_id=2" gives DELETE FROM post where post_id=2, and an empty string
		// deletes every row.
		helper.getWritableDatabase().execSQL("DELETE FROM " + table + where);
	}

	/**
	 * 删除全部
	 */
	public void deleteAll() {
		helper.getWritableDatabase().delete(table, null, null);
	}

	private void query(final DataListener<List<T>> l, final String selection, final String[] args) {
		es.execute(new Runnable() {
			@Override
			public void run() {
				final List<T> result = new ArrayList<T>();
				// queryAll passes null selection and args, which selects every row.
				Cursor cursor = helper.getReadableDatabase().query(table, null, selection, args, null, null, null);
				try {
					while (cursor.moveToNext()) {
						result.add(fromCursor(cursor));
					}
				} finally {
					// The cursor is closed even on failure; if fromCursor throws, the post below
					// is never reached and the listener is never called.
					cursor.close();
				}
				// Posting to the main-looper handler delivers the finished list on the UI thread,
				// after the cursor is already closed.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						l.onComplete(result);
					}
				});
			}
		});
	}
}
