/*
 * Shared click listener for the zoom bar's three buttons: it maps the clicked view to the matching
 * ZoomListener call, then asks the bar's handler to refresh the buttons.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * Passes a zoom bar button click to the bar's listener, then has the buttons updated.
 */
class ZoomBarClickListener implements View.OnClickListener {

	final ZoomBar zoomBar;

	ZoomBarClickListener(ZoomBar zoomBar) {
		this.zoomBar = zoomBar;
	}

	public void onClick(View v) {
		if (zoomBar.listener != null) {
			if (v == zoomBar.zoomInButton) {
				zoomBar.listener.onZoomIn();
			} else if (v == zoomBar.zoomOutButton) {
				zoomBar.listener.onZoomOut();
			} else if (v == zoomBar.fullViewButton) {
				zoomBar.listener.onFullView();
			}
		}
		// Message 1 is sent even when there is no listener or the view is not one of the three, so
		// the buttons always resync.
		zoomBar.uiHandler.sendEmptyMessage(1);
	}
}
