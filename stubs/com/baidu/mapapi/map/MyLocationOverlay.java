package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Baidu "my position" overlay (plain stand-in): no map renderer draws the
 * position and the marker it is given.
 */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
	}

	public void setMarker(Drawable marker) {
	}

	public void enableCompass() {
	}
}
