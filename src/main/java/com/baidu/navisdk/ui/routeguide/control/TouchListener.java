/*
 * Touch listener for the guidance screen: each ACTION_DOWN reschedules the controller's guide
 * update with a 5000 ms delay.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the guidance screen shows the controls and restarts their 5 s auto-hide. The touch
 * is not consumed.
 */
class TouchListener implements View.OnTouchListener {

	final RouteGuideController controller;

	TouchListener(RouteGuideController controller) {
		this.controller = controller;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			controller.scheduleGuideUpdate(5000);
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
