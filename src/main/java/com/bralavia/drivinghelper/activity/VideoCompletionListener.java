/*
 * When a clip finishes, plays the next path in videoPaths. It clears the GPS points, loads the
 * points for the next file by name, sets the date from the path, plays the file and advances
 * index. After the last clip, the activity finishes.
 */
package com.bralavia.drivinghelper.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import java.io.File;

class VideoCompletionListener implements OnCompletionListener
{

	final VideoPlayerActivity  activity;

	VideoCompletionListener(VideoPlayerActivity videoPlayerActivity)
	{
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{

		try
		{
			if (activity.index != activity.videoPaths.size() - 1)
			{
				activity.gpsPoints.clear();
				String currentPathString = activity.videoPaths.get(activity.index + 1);
				// Passes only the file name; for example, /a/b/clip.mp4 gives clip.mp4.
				activity.loadGpsPoints(currentPathString.substring(
				        currentPathString.lastIndexOf("/") + 1, currentPathString.length()));
				activity.setVideoDate(activity.parseTimeParts(currentPathString));
				activity.playFile(new File(currentPathString));
				activity.index = activity.index + 1;
			}
			else
			{
				activity.finish();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
