/*
 * Downloads the weather icon named by the activity's weatherImageResult on a background thread. It
 * rounds the bitmap and posts it to the activity's handler as message code 3, where the icon path
 * is stored and the icon is shown.
 */
package com.bralavia.drivinghelper.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

class ImageDownloadTask implements Runnable
{
	final FunctionHandler handler;

	ImageDownloadTask(FunctionHandler functionHandler)
	{
		this.handler = functionHandler;
	}

	@Override
	public void run()
	{
		LogUtils.logDebug("下载图片的线程", handler.activity.weatherImageResult);
		Bitmap icon = CommonUtils.downloadWeatherIcon(handler.activity.weatherImageResult);
		// A failed download leaves the current icon in place.
		if (icon == null)
		{
			return;
		}
		Message msg = handler.activity.handler.obtainMessage();
		msg.what = 3;
		msg.obj = CommonUtils.toRoundedBitmap(icon);
		handler.activity.handler.sendMessage(msg);
	}

}
