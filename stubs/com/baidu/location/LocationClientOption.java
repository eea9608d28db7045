package com.baidu.location;

/**
 * Stand-in (hand-on) for the Baidu Location SDK's request options; LocationClient reads them when it
 * asks Android's LocationManager for fixes.
 */
public class LocationClientOption {
	public static final int GpsFirst = 1;

	boolean openGps;
	String addrType;
	String coorType;
	int scanSpan;
	boolean disableCache;
	int priority;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
