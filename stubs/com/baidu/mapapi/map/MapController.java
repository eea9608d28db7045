package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map camera controller (plain stand-in): it keeps the centre and zoom
 * level it is given; no map renderer follows them.
 */
public class MapController {

	private final MapView mapView;
	private GeoPoint center;
	private float zoom;
	private boolean clickEnabled;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public float setZoom(float level) {
		zoom = level;
		return zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
