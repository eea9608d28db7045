/*
 * Runnable that sets the controller's guideStarted before calling onGuideStart, so code run from
 * onGuideStart already sees guidance as started.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Runs once the guider has started: marks guidance as started.
 */
class StartGuideRunnable implements Runnable {

	final RouteGuideController controller;

	StartGuideRunnable(RouteGuideController controller) {
		this.controller = controller;
	}

	public void run() {
		controller.guideStarted = true;
		controller.onGuideStart();
	}
}
