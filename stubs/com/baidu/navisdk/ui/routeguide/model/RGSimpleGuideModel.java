package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/**
 * Stand-in for the navigation SDK's simple-guide model (plain stand-in: puts the values it is
 * given into the bundle keys the guidance views read).
 */
public class RGSimpleGuideModel {

	/** The current simple-guide data. */
	public static Bundle sSimpleGuideBundle = new Bundle();

	private static RGSimpleGuideModel instance;

	public static synchronized RGSimpleGuideModel getInstance() {
		if (instance == null) {
			instance = new RGSimpleGuideModel();
		}
		return instance;
	}

	public Bundle getData(int updateType, int remainDist, int startDist) {
		Bundle bundle = new Bundle();
		bundle.putInt("updatetype", updateType);
		bundle.putInt("remain_dist", remainDist);
		bundle.putInt("start_dist", startDist);
		return bundle;
	}

	public Bundle getDataFromRouteResult(int routeType, int totalLen, String routeName,
			int remainDist, int startDist) {
		Bundle bundle = getData(routeType, remainDist, startDist);
		bundle.putInt("total_dist", totalLen);
		bundle.putString("road_name", routeName);
		return bundle;
	}
}
