/*
 * Adapter that turns the route summary view's two menu callbacks into the controller's
 * selectRouteDetail and selectRoutePlan calls, one for one.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.routeguide.subview.RouteSummaryView;

/**
 * Passes the route summary's menu choices to the controller.
 */
class ViewCallbackImpl implements RouteSummaryView.ViewCallback {

	final RouteGuideController controller;

	ViewCallbackImpl(RouteGuideController controller) {
		this.controller = controller;
	}

	public void onRouteDetailSelected() {
		controller.selectRouteDetail();
	}

	public void onRoutePlanSelected() {
		controller.selectRoutePlan();
	}
}
