/*
 * Runnable that resets the control panel's controls when run; while controlPanel is null it does
 * nothing.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Hides the guidance controls when no touch came within the delay.
 */
class TimeoutTask implements Runnable {

	final RouteGuideController controller;

	TimeoutTask(RouteGuideController controller) {
		this.controller = controller;
	}

	public void run() {
		if (controller.controlPanel != null) {
			controller.controlPanel.resetControls();
		}
	}
}
