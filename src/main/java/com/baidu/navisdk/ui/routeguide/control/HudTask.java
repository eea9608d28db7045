/*
 * Runnable that calls the controller's refreshHud each time it runs, so the refresh can be posted
 * to a handler.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Redraws the HUD.
 */
class HudTask implements Runnable {

	final RouteGuideController controller;

	HudTask(RouteGuideController controller) {
		this.controller = controller;
	}

	public void run() {
		controller.refreshHud();
	}
}
