/*
 * Stores, reads and deletes payment records in the payInfo table that DBaseHelper creates, keyed
 * by openId and trade number. Each method reopens the database through the helper before use, and
 * the write methods close it afterwards, so no call depends on the connection left by an earlier
 * one.
 */
package com.lib.csmaster.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lib.csmaster.entity.YYBPayInfo;

import java.util.ArrayList;

/**
 * 数据库存储类
 */
public class PayInfoDao {
	private DBaseHelper dBaseHelper;
	private SQLiteDatabase dataBase;

	public PayInfoDao(Context context) {
		this.dBaseHelper = new DBaseHelper(context);
		// Opening here runs the helper's onCreate or onUpgrade as soon as the object is built.
		this.dataBase = this.dBaseHelper.getWritableDatabase();
	}

	/**
	 * 插入数据
	 */
	public long insert(String openId, String trade, String zoneId, String roleName, String amount) {
		dataBase = dBaseHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("openId", openId);
		values.put("trade", trade);
		values.put("zoneId", zoneId);
		values.put("roleName", roleName);
		values.put("amount", amount);
		// Returns the new row id, or -1 if SQLite fails to insert.
		long rowId = dataBase.insert(DBaseHelper.TABLE, null, values);
		dataBase.close();
		return rowId;
	}
	
	/**
	 * 根据openid查询它所有的交易
	 */
	public ArrayList<YYBPayInfo> query(String openId) {
		ArrayList<YYBPayInfo> list = new ArrayList<YYBPayInfo>();
		dataBase = dBaseHelper.getReadableDatabase();
		// The openId is bound to the placeholder as an argument, and null columns selects every
		// column.
		Cursor cursor = dataBase.query(DBaseHelper.TABLE, null, "openId=?", new String[] { openId }, null, null, null);
		// With no matches the method returns an empty list, never null, and the cursor is closed
		// in both branches.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				YYBPayInfo info = new YYBPayInfo();
				info.setOpenid(cursor.getString(cursor.getColumnIndex("openId")));
				// The trade column is read into the order id field.
				info.setAppgame_order_id(cursor.getString(cursor.getColumnIndex("trade")));
				info.setZoneid(cursor.getString(cursor.getColumnIndex("zoneId")));
				info.setRoleName(cursor.getString(cursor.getColumnIndex("roleName")));
				info.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
				list.add(info);
			}
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 删除该用户的所有交易单
	 */
	public void deleteAllByOpenId(String openId) {
		dataBase = dBaseHelper.getWritableDatabase();
		// Removes every row with this openId, and a missing openId removes nothing.
		dataBase.delete(DBaseHelper.TABLE, "openId=?", new String[] { openId });
		dataBase.close();
	}
	
	/**
	 * 根据交易单号删除交易单
	 */
	public void deleteByTradeId(String tradeId) {
		dataBase = dBaseHelper.getWritableDatabase();
		// Every row whose trade value equals tradeId is removed, not just the first one.
		dataBase.delete(DBaseHelper.TABLE, "trade=?", new String[] { tradeId });
		dataBase.close();
	}
}
