package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu MapView (plain stand-in: no map renderer is rebuilt). It is an empty
 * view group that holds the overlays and the controller the app uses.
 */
public class MapView extends FrameLayout {

	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Only redraws this empty view; the SDK's refresh redraws the map and its overlays.
	 */
	public void refresh() {
		invalidate();
	}

	public void setBuiltInZoomControls(boolean enabled) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}
}
