/*
 * Gates debug logging on logFlag; while it stays false, logDebug writes nothing.
 */
package com.bralavia.drivinghelper.utils;

import android.util.Log;

public class LogUtils {

	private static boolean logFlag = false;

	public static void logDebug(String title, Object content) {
		if (logFlag) {
			Log.e("我的red日志 " + title, "" + content);
		}
	}
}
