package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the navigation SDK's route node (plain stand-in: a named point).
 */
public class RoutePlanNode {

	private final double longitude;
	private final double latitude;
	private final String name;

	public RoutePlanNode(double longitude, double latitude, String name) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getName() {
		return name;
	}
}
