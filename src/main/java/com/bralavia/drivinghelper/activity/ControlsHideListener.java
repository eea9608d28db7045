/*
 * Completes the hide animation for the player's progress controls. When the animation ends, the
 * layout becomes invisible and touchReady is set back to true, so the touch listener can toggle
 * the controls again.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.animation.Animation;

class ControlsHideListener implements Animation.AnimationListener {
	final VideoPlayerActivity videoPlayerActivity;

	ControlsHideListener(VideoPlayerActivity videoPlayerActivity) {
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
		videoPlayerActivity.playProgressLayout.setVisibility(View.INVISIBLE);
		videoPlayerActivity.touchReady = true;
	}
}
