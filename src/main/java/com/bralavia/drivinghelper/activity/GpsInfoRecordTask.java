/*
 * Background loop that writes a GPS row for the latest video file on every pass while the
 * activity's isRecording stays true. Each row goes through the activity's baseDataManager with
 * recordFields as its columns. While no video file exists yet, the write is skipped but the 5
 * second wait still happens.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.hardware.LocationTracker;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.MediaStorage;

import java.text.SimpleDateFormat;

/**
 * While recording, every 5 seconds inserts a row into the GPS info table with the last video
 * name, current time, longitude and latitude.
 */
class GpsInfoRecordTask implements Runnable
{
	final FunctionHandler handler;

	GpsInfoRecordTask(FunctionHandler functionHandler)
	{
		this.handler = functionHandler;
	}

	public void run()
	{
		// isRecording is checked at the start of each pass, so a stop is noticed within one pass
		// of up to 5 seconds.
		while (handler.activity.isRecording)
		{
			// Stays true for the whole pass, including the sleep; FunctionHandler reads it before
			// starting another thread.
			handler.activity.shouldFinish = true;
			try
			{
				if (MediaStorage.lastVideoFile != null)
				{
					// A new formatter is built on each pass.
					handler.activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Values follow the recordFields order; longitude and latitude are turned into
					// strings by concatenation.
					String[] str = new String[] { MediaStorage.lastVideoFile.getName(),
					        CommonUtils.formatCurrentTime(handler.activity.dateFormat),
					        LocationTracker.getInstance(
					                handler.activity.getApplicationContext()).getLongitude() + "",
					        LocationTracker.getInstance(
					                handler.activity.getApplicationContext()).getLatitude() + "" };
					handler.activity.baseDataManager.insertOrReplace(DatabaseManager.mp4GpsInfoTable,
					        handler.activity.recordFields, str);
				}

				//每5s执行一次
				Thread.sleep(5 * 1000);
			}
			catch (InterruptedException e)
			{
				// An interrupt only cuts the sleep short; the loop keeps going while recording.
				e.printStackTrace();
			}
			// The loop ends the next time it finds isRecording false.
			handler.activity.shouldFinish = false;
		}
	}
}
