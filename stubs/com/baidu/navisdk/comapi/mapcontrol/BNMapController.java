package com.baidu.navisdk.comapi.mapcontrol;

/**
 * Stand-in for the navigation SDK's map controller (plain stand-in: no map is drawn).
 */
public class BNMapController {

	private static BNMapController instance;

	public static synchronized BNMapController getInstance() {
		if (instance == null) {
			instance = new BNMapController();
		}
		return instance;
	}

	public void setStyleMode(int style) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
