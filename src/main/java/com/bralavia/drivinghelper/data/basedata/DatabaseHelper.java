/*
 * SQLiteOpenHelper at schema version 1 that creates the four tables named in DatabaseManager.
 * Every statement uses "if not exists", so calling onCreate again on an existing database leaves
 * its tables untouched.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralavia.drivinghelper.utils.LogUtils;

/**
 * 数据库的帮助类，实现数据的创建
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		LogUtils.logDebug("创建数据库","成功");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + DatabaseManager.errorTable
				+ "(_id Integer PRIMARY KEY autoincrement,content text);");

		// fileName is the primary key here, so a REPLACE INTO with an existing fileName overwrites
		// that row instead of adding a second one.
		db.execSQL("create table if not exists " + DatabaseManager.mp4FileTable
				+ "(fileName text PRIMARY KEY,filePath text);");

		db.execSQL("create table if not exists " + DatabaseManager.jpgFileTable
				+ "(_id Integer PRIMARY KEY autoincrement,fileName text,filePath text);");

		db.execSQL("create table if not exists " + DatabaseManager.mp4GpsInfoTable
				+ "(_id Integer PRIMARY KEY autoincrement,fileName text,time text,longtitude text,latitude text);");
		
		LogUtils.logDebug("创建表", "成功");
	}

	/**
	 * Empty, so raising the version would leave existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
