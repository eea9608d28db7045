package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * Stand-in for the navigation SDK's map overlay (plain stand-in: nothing is drawn).
 */
public class MapOverlayView {

	public MapOverlayView(Activity activity, MapGLSurfaceView mapView, RouteGuideListener listener) {
	}

	public void updateRouteProgress(int remainDist, int remainTime) {
	}

	public void setNodeName(String name) {
	}
}
