/*
 * Completes the show animation for the player's progress controls. When the animation ends, the
 * layout becomes visible and touchReady is set back to true, so the next touch can hide the
 * controls again.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.animation.Animation;

class ControlsShowListener implements Animation.AnimationListener {
	final VideoPlayerActivity videoPlayerActivity;

	ControlsShowListener(VideoPlayerActivity videoPlayerActivity) {
		this.videoPlayerActivity = videoPlayerActivity;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		videoPlayerActivity.playProgressLayout.setVisibility(View.VISIBLE);
		videoPlayerActivity.touchReady = true;
	}
}
