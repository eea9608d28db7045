package com.baidu.navisdk.comapi.routeguide;

/**
 * Stand-in for the navigation SDK's route guidance engine (plain stand-in: no route is followed).
 */
public class BNRouteGuider {

	private static BNRouteGuider instance;

	public static synchronized BNRouteGuider getInstance() {
		if (instance == null) {
			instance = new BNRouteGuider();
		}
		return instance;
	}

	public void startRouteGuide() {
	}

	public void pauseRouteGuide() {
	}

	public void resumeRouteGuide() {
	}

	/** Changes the simulated guidance speed by the given step. */
	public void setGuidanceSpeed(int step) {
	}

	/** Asks for a fresh route from the net; there is no route service here. */
	public void refreshRoute() {
	}
}
