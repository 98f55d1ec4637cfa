/*
 * Keeps a local SQLite database with one table of payment records. Android's helper calls onCreate
 * on first open and onUpgrade when the stored schema version is older than the version passed
 * here.
 */
package com.lib.csmaster.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBaseHelper extends SQLiteOpenHelper {
	
	public static final String name = "ysdk.db";  // 数据库名称
	public static final String TABLE = "payInfo"; // 表名
	private static final int version = 3;

	public DBaseHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + TABLE + "("
				+ "_id integer primary key autoincrement,"
				+ "openId text,"
				+ "trade text,"
				+ "zoneId text,"
				+ "roleName text,"
				+ "amount text)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table deletes every stored row on any version change, and onCreate then
		// recreates it empty.
		db.execSQL("drop table "+TABLE);
		onCreate(db);
	}
}
