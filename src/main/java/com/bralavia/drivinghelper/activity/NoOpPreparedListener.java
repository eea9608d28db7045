/*
 * Installed by VideoPlayerActivity on its MediaPlayer; playVideo there calls prepare synchronously
 * and then start itself, so nothing has to happen in this callback.
 */
package com.bralavia.drivinghelper.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

/**
 * Prepared callback that does nothing, so playback is not started from here.
 */
class NoOpPreparedListener implements 
		OnPreparedListener
{

	final VideoPlayerActivity activity;

	NoOpPreparedListener(VideoPlayerActivity videoPlayerActivity)
	{
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
	}

}
