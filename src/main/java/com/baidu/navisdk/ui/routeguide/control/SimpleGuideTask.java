/*
 * Runnable that pushes RGSimpleGuideModel's shared simple-guide bundle to the guide board, and to
 * the HUD after simpleGuideToHud converts it.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;

/**
 * Shows the current simple-guide data on the guide board, and on the HUD while it is active.
 */
class SimpleGuideTask implements Runnable {

	final RouteGuideController controller;

	SimpleGuideTask(RouteGuideController controller) {
		this.controller = controller;
	}

	public void run() {
		// Each target is checked on its own, so the HUD still updates when no board view exists.
		if (controller.guideBoardView != null) {
			controller.guideBoardView.updateSimpleGuide(RGSimpleGuideModel.sSimpleGuideBundle);
		}
		if (controller.isHudActive()) {
			controller.updateHudData(controller.simpleGuideToHud(RGSimpleGuideModel.sSimpleGuideBundle));
		}
	}
}
