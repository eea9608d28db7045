/*
 * Touch listener on the zoom bar buttons that cancels the controller's pending timeout on
 * ACTION_DOWN, so the controls stay up while a button is pressed.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;

/**
 * While a zoom bar button is held the controls do not hide; the click restarts the delay. The
 * touch is not consumed.
 */
class ZoomBarTouchListener implements View.OnTouchListener {

	final ZoomBar zoomBar;

	ZoomBarTouchListener(ZoomBar zoomBar) {
		this.zoomBar = zoomBar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			RouteGuideController.getInstance().cancelTimeout();
		}
		// Returning false lets the click still arrive, and its listener restarts the delay.
		return false;
	}
}
