/*
 * Toggles the player controls on touch-down. touchReady is a gate: this listener clears it, and
 * the show and hide animation listeners set it again, so touches during an animation are ignored.
 * Showing the controls also starts a ControlsTimeoutRunnable thread.
 */
package com.bralavia.drivinghelper.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoPlayerTouchListener implements View.OnTouchListener {
	final VideoPlayerActivity videoPlayerActivity;

	VideoPlayerTouchListener(VideoPlayerActivity videoPlayerActivity) {
		this.videoPlayerActivity = videoPlayerActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (videoPlayerActivity.touchReady) {
			// The gate is cleared before the action is checked, so it closes for every action
			// type.
			videoPlayerActivity.touchReady = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (videoPlayerActivity.playProgressLayout.getVisibility() == View.VISIBLE) {
					videoPlayerActivity.hideControls();
				} else {
					videoPlayerActivity.showControls();
					new Thread(new ControlsTimeoutRunnable(this)).start();
				}
			}
			break;
			}
		}
		return false;
	}
}
