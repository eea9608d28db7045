/*
 * Opens the app's SQLite file through DatabaseHelper and wraps raw SQL for the tables named by its
 * static fields. Table and column names are joined into the SQL text, while row values go in as
 * bound arguments. Query methods reopen through the helper before reading.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralavia.drivinghelper.data.ContentRecord;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理类
 */
public class DatabaseManager {

	public static String errorTable = "ErrorTable";// 错误日志记录
	public static String mp4FileTable = "Mp4FileTable";// 存储已经编码的mp4文件
	public static String jpgFileTable = "jpgFileTable";// 将jpg图像与视频文件一一对应起来
	public static String mp4GpsInfoTable = "Mp4GpsInfoTable";// 将gps信息存储到数据库中

	public static String databaseName = "DrvingHelper.db";// 数据库
	private SQLiteDatabase database;
	private DatabaseHelper helper;

	//初始化数据库并创建所有的表
	public DatabaseManager(Context context) {
		database = null;
		helper = null;
		helper = new DatabaseHelper(context, databaseName, null, 1);
		database = helper.getWritableDatabase();
		// Called explicitly because the helper's own onCreate only fires when the file is first
		// created; here it adds any missing table.
		helper.onCreate(database);
	}
	//查询整张表
	//获得"ContentRecord"模型的列表
	public List  queryTable(String name) {
		database=helper.getReadableDatabase();
		List list = new ArrayList();
		Cursor c = database.rawQuery("select * from " + name,null);

		while (c.moveToNext()) {
			ContentRecord info = new ContentRecord();

			// Expects _id and content columns, which among the created tables only ErrorTable has.
			// _id is read as text and parsed to int.
			info.id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
			info.content = c.getString(c.getColumnIndex("content"));

			list.add(info);
		}
		c.close();
		LogUtils.logDebug("ID的值是",list);
		return list;
	}

	//关闭数据库
	public void close() {
		if (helper != null) {
			helper.close();
		}
		LogUtils.logDebug("", "数据库已关闭");
	}
//按条件删除数据
	public void deleteRows(String tableName, String key, String[] values) {
		database.execSQL("delete from " + tableName + " where " + key + "=?",values);
	}

//插入或者替换一行数据
	public void insertOrReplace(String tableName, String[] keys, String[] values) {
		String sql = "REPLACE INTO " + tableName + "(";
		for (int i = 0; i < keys.length; i++) {
			if (i == keys.length - 1) {
				// For keys {"fileName","filePath"} on Mp4FileTable, the loops build "REPLACE INTO
				// Mp4FileTable(fileName,filePath)VALUES(?,?)". Both arrays need at least one entry
				// and the same length for the placeholders to match.
				sql = sql + keys[i] + ")VALUES(";
			} else {
				sql = sql + keys[i] + ",";
			}
		}
		// 值通过参数绑定传入
		for (int i = 0; i < values.length; i++) {
			if (i == values.length - 1) {
				sql = sql + "?)";
			} else {
				sql = sql + "?,";
			}
		}

		LogUtils.logDebug("sql语句", sql);
		if (database != null) {
			database.execSQL(sql, values);
			LogUtils.logDebug("", "插入数据已执行");
		}
	}


	
	public Cursor queryRows(String tableName, String key, String[] values) {
		database = helper.getReadableDatabase();
		// The caller owns the returned cursor and must close it. values must hold exactly one
		// element for the single placeholder.
		return database.rawQuery("select * from " + tableName + " where " + key + "=?",values);
	}

	public void clearTable(String table_name) {
		database.execSQL("delete from " + table_name);

		LogUtils.logDebug("清空表中所有数据", table_name);
	}

}
