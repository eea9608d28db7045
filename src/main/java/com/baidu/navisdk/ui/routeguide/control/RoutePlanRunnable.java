/*
 * Runnable wrapper around the controller's saveNavHistory, so that save can be handed to a thread
 * or handler instead of running inline.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Saves the route nodes for continuing guidance later (runs on its own thread).
 */
class RoutePlanRunnable implements Runnable {

	final RouteGuideController controller;

	RoutePlanRunnable(RouteGuideController controller) {
		this.controller = controller;
	}

	public void run() {
		controller.saveNavHistory();
	}
}
