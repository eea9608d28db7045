package com.baidu.navisdk.ui.routeguide.control;

/**
 * Stand-in for the navigation SDK's map zoom (plain stand-in: a zoom level from 3 to 19).
 */
public class MapZoomController {

	public static final int MIN_LEVEL = 3;
	public static final int MAX_LEVEL = 19;

	private static MapZoomController instance;
	private int zoomLevel = 14;

	public static synchronized MapZoomController getInstance() {
		if (instance == null) {
			instance = new MapZoomController();
		}
		return instance;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void zoomIn() {
		if (zoomLevel < MAX_LEVEL) {
			zoomLevel++;
		}
	}

	public void zoomOut() {
		if (zoomLevel > MIN_LEVEL) {
			zoomLevel--;
		}
	}
}
