/*
 * Background loop that sends message 2 to the video player's progressHandler once a second, for as
 * long as the activity's active flag stays true.
 */
package com.bralavia.drivinghelper.activity;

public class ProgressTicker implements Runnable
{

	final VideoPlayerActivity  activity;

	public ProgressTicker(VideoPlayerActivity videoPlayerActivity)
	{
		this.activity = videoPlayerActivity;
	}

	@Override
	public void run()
	{
		while (activity.active)
		{
			activity.progressHandler.sendEmptyMessage(2);
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

}
