package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu place record (part of the place search replacement).
 */
public class MKPoiInfo {

	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public String postCode;
	public GeoPoint pt;
}
