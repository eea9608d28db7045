/*
 * Once the MediaPlayer has prepared a file, stores the duration in milliseconds, makes it the
 * progress bar's max and formats it as mm:ss into totalTime for the progress label.
 */
package com.bralavia.drivinghelper.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayerHandler handler;

	VideoPreparedListener(VideoPlayerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		handler.videoPlayerActivity.durationMillis = mp.getDuration();

		handler.videoPlayerActivity.progressSeekBar
				.setMax(handler.videoPlayerActivity.durationMillis);
		int videoSecond = handler.videoPlayerActivity.durationMillis / 1000;
		String videoMinute;
		// For example, 754000 ms gives 754 s, shown as minutes "12" and seconds "34", so totalTime
		// is "12:34"; 65000 ms gives "01:05". Minutes above 99 keep all their digits.
		videoMinute = videoSecond / 60 + "";
		if (videoMinute.length() < 2) {
			videoMinute = "0" + videoMinute;
		}

		videoSecond = videoSecond % 60;
		String videoSec = videoSecond + "";
		if (videoSec.length() < 2) {
			videoSec = "0" + videoSec;
		}

		handler.videoPlayerActivity.totalTime = videoMinute + ":" + videoSec;
	}
}
