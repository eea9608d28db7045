package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map popup overlay (plain stand-in; no popup is drawn on the map).
 */
public class PopupOverlay extends Overlay {

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void hidePop() {
	}
}
