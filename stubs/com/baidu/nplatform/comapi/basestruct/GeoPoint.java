package com.baidu.nplatform.comapi.basestruct;

/**
 * Stand-in for the navigation platform's point type (plain stand-in). The guidance code reads the
 * values as degrees times 100000.
 */
public class GeoPoint {

	private final int longitudeE6;
	private final int latitudeE6;

	public GeoPoint(int longitudeE6, int latitudeE6) {
		this.longitudeE6 = longitudeE6;
		this.latitudeE6 = latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}
}
