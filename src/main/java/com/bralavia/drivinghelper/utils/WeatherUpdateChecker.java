/*
 * Reports whether weather data is due for a refresh: it reads the stored last-update time in
 * milliseconds from a fresh WeatherStore and returns true when that value is empty or at least
 * 1,770,000 ms old.
 */
package com.bralavia.drivinghelper.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bralavia.drivinghelper.data.WeatherStore;

/**
 * @todo : 判断天气状态
 */

public class WeatherUpdateChecker {
	private static WeatherStore weatherStore = null;
	private static ImageView weatherIcon = null;

	public static boolean needsWeatherUpdate(Context context) {
		boolean needToUpdate = false;
		weatherStore = new WeatherStore(context);
		LogUtils.logDebug("xml中取出值", weatherStore.getCurrentDataTime());
		if (weatherStore.getCurrentDataTime().equals("")) {
			needToUpdate = true;
			LogUtils.logDebug("天气更新判断", "没有数据，要更新");
		} else {
			// A non-numeric stored value makes parseLong throw NumberFormatException out of this
			// method.
			long lastUpdateTime = Long.parseLong(weatherStore.getCurrentDataTime());
			if (System.currentTimeMillis() - lastUpdateTime >= 1770 * 1000) {//29.5分钟
				needToUpdate = true;
				LogUtils.logDebug("天气更新判断", "过期了，要更新");
			} else {
				LogUtils.logDebug("天气更新判断", "改未过期，暂不更新");
			}
		}

		return needToUpdate;
	}
}
