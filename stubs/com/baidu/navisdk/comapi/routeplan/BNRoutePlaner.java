package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * Stand-in for the navigation SDK's route planner (plain stand-in: no route is planned).
 */
public class BNRoutePlaner {

	private static BNRoutePlaner instance;

	public static synchronized BNRoutePlaner getInstance() {
		if (instance == null) {
			instance = new BNRoutePlaner();
		}
		return instance;
	}

	public void setObserver(RoutePlanObserver observer) {
	}
}
