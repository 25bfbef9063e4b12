/*
 * Reads and writes daily step counts in the step table of the database opened by DBHelper. One
 * shared instance, created lazily from the application context through a holder class, is reached
 * with getInstance, and the public constructor allows separate ones. Each method that runs SQL
 * opens the database, runs one statement and closes it, keeping the handle and ContentValues in
 * fields that overlapping calls on several threads would share. findOrInsert and insertOrUpdate
 * look up rows by date with findStepData and then insert or update in a second, separate open,
 * with no transaction joining the two.
 */
package com.sytavel.base.basesqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytavel.MyApplication;
import com.sytavel.bean.StepModel;

import java.util.ArrayList;
import java.util.List;

public class NewsDao {

	private DBHelper dbHelper = null;
	private SQLiteDatabase db = null;
	private ContentValues values = null;
	/**
	 * Only count and date are selected, so the _id of a row is never returned.
	 */
	private String[] columns_step = {DBInfo.TableStepNum.TABLE_NUM, DBInfo.TableStepNum.TABLE_DATE};
	
	public static NewsDao getInstance() {
		return NewsDaoHolder.INSTANCE;
	}
	    
	private static class NewsDaoHolder {
        /**
         * The holder class loads on the first getInstance call, so the application context is read
         * then, not when NewsDao itself loads.
         */
        static final NewsDao INSTANCE = new NewsDao(MyApplication.getgAppContext());
    }
	
	public NewsDao(Context context) {
		dbHelper = new DBHelper(context);
	}
	
	/*判断有没有插入*/
	public StepModel findOrInsert(StepModel stepModel) {
		List<StepModel> searchDatas = findStepData(stepModel.getStep_date());
		//没有就插入改条数据
		if (searchDatas.isEmpty()) {
			insertStepNumCache(stepModel);
			return stepModel;
		} else {
			// Returns the stored row and ignores the passed count: with 1200 stored for a date,
			// passing 1500 returns 1200 and writes nothing.
			return searchDatas.get(0);
		}
	}
	
	/*判断有没有就更新*/
	public void insertOrUpdate(StepModel stepModel) {
		List<StepModel> searchDatas = findStepData(stepModel.getStep_date());
		//插入或更新数据
		if (searchDatas.isEmpty()) {
			insertStepNumCache(stepModel);
		} else {
			// Sets the count on every row holding this date, since the table does not keep dates
			// unique.
			updateStepData(stepModel);
		}
	}
	
	/*插入整个集合*/
	public void insertAllData(List<StepModel> mSteps) {
		// Each item opens and closes the database on its own with no transaction, so a failure
		// partway keeps the rows already inserted.
		for (StepModel stepModel : mSteps) {
			insertStepNumCache(stepModel);
		}
	}
	
	/*插入单条数据*/
	public long insertStepNumCache(StepModel stepModel) {
		db = dbHelper.getWritableDatabase();
		values = new ContentValues();
		values.put(DBInfo.TableStepNum.TABLE_NUM, stepModel.getStep_num());
		values.put(DBInfo.TableStepNum.TABLE_DATE, stepModel.getStep_date());
		// Row id of the new row, or -1 if SQLite reports an error.
		long flag = db.insert(DBInfo.TableStepNum.TABLE_STEP_NUM, null, values);
		db.close();
		return flag;
	}

	public void updateStepData(StepModel stepModel) {
		db = dbHelper.getWritableDatabase();
		values = new ContentValues();
		values.put(DBInfo.TableStepNum.TABLE_NUM, stepModel.getStep_num());
		String where = DBInfo.TableStepNum.TABLE_DATE + " = ?";
		String[] whereArgs = { stepModel.getStep_date() };
		// The number of rows changed is discarded; a date with no row changes nothing.
		db.update(DBInfo.TableStepNum.TABLE_STEP_NUM, values, where, whereArgs);
		db.close();
	}

	public List<StepModel> findStepData(String stepDate) {
		db = dbHelper.getReadableDatabase();
		/*数据源*/
		String table = DBInfo.TableStepNum.TABLE_STEP_NUM;
		/*查找条件*/
		String selection = " " + DBInfo.TableStepNum.TABLE_DATE + " = ? ";
		String[] selectionArgs = {stepDate};
		/*查找返回字段*/
		String[] columns = columns_step;
		/*排序规则*/
		String sql = null;
		Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, sql);
		final List<StepModel> stepModels;
		if (cursor != null && cursor.getCount() > 0) {
			stepModels  = new ArrayList<StepModel>(cursor.getCount());
			// The query has no ORDER BY, so when a date has several rows the order they arrive in,
			// and so the row findOrInsert returns, is not fixed.
			while (cursor.moveToNext()) {
				StepModel stepModel = new StepModel();
				stepModel.setStep_num(cursor.getInt(cursor.getColumnIndex(DBInfo.TableStepNum.TABLE_NUM)));
				stepModel.setStep_date(cursor.getString(cursor.getColumnIndex(DBInfo.TableStepNum.TABLE_DATE)));
				stepModels.add(stepModel);
			}
		} else {
			stepModels = new ArrayList<StepModel>();
		}
		if (cursor != null) cursor.close();
		db.close();
		return stepModels;
	}

	public List<StepModel> findAllStepData() {
		db = dbHelper.getReadableDatabase();
		/*数据源*/
		String table = DBInfo.TableStepNum.TABLE_STEP_NUM;
		/*查找条件*/
		String selection = null;
		String[] selectionArgs = null;
		/*查找返回字段*/
		String[] columns = columns_step;
		/*查找规则*/
		String groupBy = null;
		String having = null;
		String orderBy = null;
		// No filter or ORDER BY, so every step row comes back in whatever order SQLite yields, not
		// necessarily by date.
		Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		final List<StepModel> stepModels;
		if (cursor != null && cursor.getCount() > 0) {
			stepModels  = new ArrayList<StepModel>(cursor.getCount());
			while (cursor.moveToNext()) {
				StepModel stepModel = new StepModel();
				stepModel.setStep_num(cursor.getInt(cursor.getColumnIndex(DBInfo.TableStepNum.TABLE_NUM)));
				stepModel.setStep_date(cursor.getString(cursor.getColumnIndex(DBInfo.TableStepNum.TABLE_DATE)));
				stepModels.add(stepModel);
			}
		} else {
			stepModels = new ArrayList<StepModel>();
		}
		if (cursor != null) cursor.close();
		db.close();
		return stepModels;
	}

	public void deleteAllStepCache() {
		db = dbHelper.getReadableDatabase();
		// A DELETE without WHERE removes every row but keeps the table, and SQLite keeps the
		// AUTOINCREMENT counter, so new rows continue from the old highest _id.
		final String sql = "delete from " + DBInfo.TableStepNum.TABLE_STEP_NUM;
		db.execSQL(sql);
		db.close();
	}
	
	
}
