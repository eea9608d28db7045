package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map camera controller (plain stand-in): no map renderer follows the
 * centre and zoom level it is given.
 */
public class MapController {

	MapController() {
	}

	public void enableClick(boolean enabled) {
	}

	public float setZoom(float level) {
		return level;
	}

	/**
	 * Moves nothing here; the SDK recentres the map.
	 */
	public void setCenter(GeoPoint point) {
	}

	public void animateTo(GeoPoint point) {
	}
}
