/*
 * Creates and migrates the app's local SQLite database through SQLiteOpenHelper, using the file
 * name, version and SQL text held in DBInfo. onCreate runs twelve create statements on a new file.
 * onUpgrade ignores both version numbers, drops all twelve tables and calls onCreate, so every
 * upgrade empties the database.
 */
package com.sytavel.base.basesqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	public DBHelper(Context context) {
		// Uses DBInfo's file name and version; a null factory gives the platform's default
		// cursors.
		this(context, DBInfo.DB.DB_NAME, null, DBInfo.DB.VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBInfo.CREATETABLE.TABLE_STEP_NUM);//步数表
		db.execSQL(DBInfo.CREATETABLE.TABLE_ORDER);//工单
		db.execSQL(DBInfo.CREATETABLE.TABLE_SEARCH_ORDER);//工单搜索
		db.execSQL(DBInfo.CREATETABLE.TABLE_ORDER_DETAIL);//工单详情
		db.execSQL(DBInfo.CREATETABLE.TABLE_ORDER_EQUIPMENT);//工单设备信息详情
		db.execSQL(DBInfo.CREATETABLE.TABLE_ORDER_PROHISTORY);//工单流程历史
		db.execSQL(DBInfo.CREATETABLE.TABLE_ORDER_PIC);//工单标识图片
		db.execSQL(DBInfo.CREATETABLE.TABLE_ORDER_PROHISTORY_CONTENT);//工单流程历史数据
		db.execSQL(DBInfo.CREATETABLE.TABLE_SAVE_EXECUTE_ORDER);//保存执行工单
		db.execSQL(DBInfo.CREATETABLE.TABLE_SAVE_PLAY_ORDER);//保存派单
		db.execSQL(DBInfo.CREATETABLE.TABLE_HANDLE_OFF_ORDERID);//批量操作订单
		db.execSQL(DBInfo.CREATETABLE.TABLE_THE_MATTER_HANDLE);//我的事项（暂存）
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All tables are dropped whatever the old version was, so any cached orders, drafts and
		// step counts are lost on upgrade.
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_STEP);//步数表
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_ORDERS);
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_SEARCH_ORDERS);
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_ORDER_DETAIL);
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_ORDER_EQUIPMENT);
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_ORDER_PROHISTORY);
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_ORDER_PIC);
		db.execSQL(DBInfo.DROPTABLE.DROP_TABLE_ORDER_PROHISTORY_CONTENT);
		db.execSQL(DBInfo.DROPTABLE.TABLE_SAVE_EXECUTE_ORDER);
		db.execSQL(DBInfo.DROPTABLE.TABLE_SAVE_PLAY_ORDER);
		db.execSQL(DBInfo.DROPTABLE.TABLE_HANDLE_OFF_ORDERID);
		db.execSQL(DBInfo.DROPTABLE.TABLE_THE_MATTER_HANDLE);
		// Rebuilds the schema after the drops; without this call the upgraded file would have no
		// tables and every later query would fail.
		onCreate(db);
	}


}
