package com.baidu.navisdk.comapi.routeguide;

/**
 * Stand-in for the navigation SDK's route guidance engine (plain stand-in: no route is followed;
 * it only keeps the guidance state it is told).
 */
public class BNRouteGuider {

	private static BNRouteGuider instance;
	private boolean guiding;
	private boolean paused;
	private int guidanceSpeed;

	public static synchronized BNRouteGuider getInstance() {
		if (instance == null) {
			instance = new BNRouteGuider();
		}
		return instance;
	}

	public void startRouteGuide() {
		guiding = true;
		paused = false;
	}

	public void pauseRouteGuide() {
		paused = true;
	}

	public void resumeRouteGuide() {
		paused = false;
	}

	/** Changes the simulated guidance speed by the given step. */
	public void setGuidanceSpeed(int step) {
		guidanceSpeed += step;
	}

	/** Asks for a fresh route from the net; there is no route service here. */
	public void refreshRoute() {
	}
}
