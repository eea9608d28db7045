package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the navigation SDK's guidance location source (plain stand-in: the last position
 * it was given; BNavigator gives it the route start).
 */
public class RouteGuideLocationProvider {

	private static RouteGuideLocationProvider instance;
	private GeoPoint currentLocation = new GeoPoint(0, 0);

	public static synchronized RouteGuideLocationProvider getInstance() {
		if (instance == null) {
			instance = new RouteGuideLocationProvider();
		}
		return instance;
	}

	public GeoPoint getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(GeoPoint point) {
		currentLocation = point;
	}
}
