package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map popup overlay (plain stand-in; no popup is drawn on the map).
 */
public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void hidePop() {
	}
}
