/*
 * Links the boot screen animation to navigation: when the animation ends, the BootScreen is told
 * to route to its next page.
 */
package com.bralavia.drivinghelper.utils;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.bralavia.drivinghelper.activity.BootScreen;

/**
 * 软件动画的监听
 * 
 *
 */
public class BootAnimationListener implements Animation.AnimationListener {

	BootScreen screen;
	RelativeLayout layout;

	public BootAnimationListener(BootScreen bootPageActivity, RelativeLayout layout) {
		this.screen = bootPageActivity;
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		screen.routeToNextPage();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		reset();
	}

	private void reset() {

	}
}
