/*
 * Restarts the activity's mediaPlayer once a seek finishes, reaching the player through the
 * SeekBarListener that registered this listener.
 */
package com.bralavia.drivinghelper.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnSeekCompleteListener;

class SeekCompleteListener implements OnSeekCompleteListener
{
	final SeekBarListener seekBarListener;

	SeekCompleteListener(SeekBarListener seekBarListener)
	{
		this.seekBarListener = seekBarListener;
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer)
	{
		seekBarListener.activity.mediaPlayer.start();
	}
}
