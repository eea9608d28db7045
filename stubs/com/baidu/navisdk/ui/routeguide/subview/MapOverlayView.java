package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * Stand-in for the navigation SDK's map overlay (plain stand-in: keeps the route progress and the
 * destination name; nothing is drawn).
 */
public class MapOverlayView {

	private int remainDist;
	private int remainTime;
	private String nodeName;

	public MapOverlayView(Activity activity, MapGLSurfaceView mapView, RouteGuideListener listener) {
	}

	public void updateRouteProgress(int remainDist, int remainTime) {
		this.remainDist = remainDist;
		this.remainTime = remainTime;
	}

	public void setNodeName(String name) {
		nodeName = name;
	}
}
