/*
 * Seeks the video when the user releases the seek bar, using the bar's progress as the target
 * position. It then registers a SeekCompleteListener, which resumes playback when the seek
 * finishes.
 */
package com.bralavia.drivinghelper.activity;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class SeekBarListener implements OnSeekBarChangeListener
{

	final VideoPlayerActivity  activity;

	SeekBarListener(VideoPlayerActivity videoPlayerActivity)
	{
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		activity.mediaPlayer.seekTo(seekBar.getProgress());
		activity.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{

	}
}
