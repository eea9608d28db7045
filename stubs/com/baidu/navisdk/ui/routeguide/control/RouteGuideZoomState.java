package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * Stand-in for the navigation SDK's guidance map state (plain stand-in: keeps the map status;
 * nothing is drawn).
 */
public class RouteGuideZoomState {

	private static RouteGuideZoomState instance;
	private MapStatus mapStatus = new MapStatus();

	public static synchronized RouteGuideZoomState getInstance() {
		if (instance == null) {
			instance = new RouteGuideZoomState();
		}
		return instance;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	/** Moves the map to the status, animated over the given milliseconds. */
	public void setMapStatus(MapStatus status, int animationTime) {
		mapStatus = status;
	}

	public void enableRoadCondition(boolean enable) {
	}

	public void showRoadCondition(boolean show) {
	}
}
