/*
 * Runnable that calls the controller's refreshGuideBoard, and skips the call entirely while
 * guideBoardView is null.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Refreshes the guide board on the UI thread.
 */
class UiTask implements Runnable {

	final RouteGuideController controller;

	UiTask(RouteGuideController controller) {
		this.controller = controller;
	}

	public void run() {
		if (controller.guideBoardView != null) {
			controller.refreshGuideBoard();
		}
	}
}
