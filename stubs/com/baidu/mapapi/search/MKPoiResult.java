package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu place search result (part of the place search replacement): the places
 * found, all on one page, or the number of other cities that have places of the keyword.
 */
public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;
	private final int cityListNum;

	MKPoiResult(ArrayList<MKPoiInfo> pois, int cityListNum) {
		this.pois = pois;
		this.cityListNum = cityListNum;
	}

	public int getCurrentNumPois() {
		return pois.size();
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public int getCityListNum() {
		return cityListNum;
	}
}
