/*
 * Opens or creates the app's SQLite file through Android's SQLiteOpenHelper. The helper calls
 * onCreate on first open to build the dept table, and calls onUpgrade when DB_VERSION exceeds the
 * version stored in the file.
 */
package com.zalsabex.mobileh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DatabaseHelper，数据库
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	static final String DB_NAME = "mobileh.db";
	/**
	 * Raising this value makes the next open run onUpgrade, which drops dept together with all its
	 * rows.
	 */
	static final int DB_VERSION = 1;
	

	public static final String TABLE_DEPT = "dept";

	/**
	 * Because post_id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns one when
	 * an insert omits it.
	 */
	private static final String CREATE_Dept_TABLE_SQL =
			"CREATE TABLE " + TABLE_DEPT +
			" (" +
			"   " + "post_id" + " INTEGER PRIMARY KEY UNIQUE," +
			"  " + "author" + " VARCHAR(30) NOT NULL , " +
			"title" + " VARCHAR(50) NOT NULL, " +
			"parent_id" + " VARCHAR(50) NOT NULL, " +
			"category" + " INTEGER , " +
			"publish_time" + " VARCHAR(50)" +
			"  )";


	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_Dept_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop must come first, because the CREATE TABLE in onCreate has no IF NOT EXISTS and
		// would fail on an existing table.
		db.execSQL("DROP TABLE " + TABLE_DEPT);
		onCreate(db);
	}

}
