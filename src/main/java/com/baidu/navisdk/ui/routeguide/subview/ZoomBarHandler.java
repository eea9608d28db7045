/*
 * Main-looper handler that calls the zoom bar's updateZoomButtons for any message it gets, so
 * updates requested from click listeners run on the UI thread.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Updates the zoom buttons to the map's zoom level on the main thread.
 */
class ZoomBarHandler extends Handler {

	final ZoomBar zoomBar;

	ZoomBarHandler(ZoomBar zoomBar) {
		super(Looper.getMainLooper());
		this.zoomBar = zoomBar;
	}

	@Override
	public void handleMessage(Message msg) {
		zoomBar.updateZoomButtons();
	}
}
