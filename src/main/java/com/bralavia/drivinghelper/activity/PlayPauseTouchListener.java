/*
 * Toggles playback of the player's MediaPlayer when the pause button is released. Pressing dims
 * the button background to alpha 115, and release restores it to 255 before switching between
 * pause and start.
 */
package com.bralavia.drivinghelper.activity;

import android.view.MotionEvent;
import android.view.View;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.utils.CommonUtils;

class PlayPauseTouchListener implements View.OnTouchListener {
	final VideoPlayerActivity videoPlayerActivity;

	PlayPauseTouchListener(VideoPlayerActivity videoPlayerActivity) {
		this.videoPlayerActivity = videoPlayerActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
				videoPlayerActivity.pauseButton.getBackground().setAlpha(115);
		}
			break;
		case MotionEvent.ACTION_UP: {
				videoPlayerActivity.pauseButton.getBackground().setAlpha(255);
				// The icon is set before pause or start is called, so it shows what the next tap
				// will do: if the video is playing now, it gets paused and the play icon appears.
				if (videoPlayerActivity.mediaPlayer.isPlaying()) {
					videoPlayerActivity.pauseButton
							.setBackgroundResource(R.drawable.video_play);
				} else {
					videoPlayerActivity.pauseButton
							.setBackgroundResource(R.drawable.pause);
				}
				// Nothing changes the player's state between the two isPlaying checks, so the icon
				// and the action always agree.
				if (videoPlayerActivity.mediaPlayer.isPlaying()) {
					CommonUtils.showToast(videoPlayerActivity, "暂停");
					videoPlayerActivity.mediaPlayer.pause();
				} else {
					CommonUtils.showToast(videoPlayerActivity, "播放");
					videoPlayerActivity.mediaPlayer.start();
				}
		}
			break;
		}
		return false;
	}
}
