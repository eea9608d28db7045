package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu place search result (part of the place search replacement): the places
 * found, all on one page.
 */
public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;

	MKPoiResult(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	public int getCurrentNumPois() {
		return pois.size();
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	/** The replacement never answers with a list of cities. */
	public int getCityListNum() {
		return 0;
	}
}
