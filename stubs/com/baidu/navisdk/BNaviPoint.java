package com.baidu.navisdk;

/**
 * Stand-in for the Baidu navigation SDK's route point (plain stand-in: holds the values the app
 * passes to BaiduNaviManager.launchNavigator).
 */
public class BNaviPoint {

	/** Coordinate systems a point may be given in. */
	public enum CoordinateType {
		BD09_MC
	}

	private final double longitude;
	private final double latitude;
	private final String name;

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType coordinateType) {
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
