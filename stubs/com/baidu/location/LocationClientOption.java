/*
 * setCoorType, disableCache and setPriority are ignored here, unlike Baidu's options.
 */
package com.baidu.location;

/**
 * Stand-in (hand-on) for the Baidu Location SDK's request options; LocationClient reads GPS, address
 * and interval when it asks Android's LocationManager for fixes. Coordinate type, cache and priority
 * are taken and not used: the fixes are Android's own.
 */
public class LocationClientOption {
	public static final int GpsFirst = 1;

	boolean openGps;
	String addrType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disableCache) {
	}

	public void setPriority(int priority) {
	}
}
