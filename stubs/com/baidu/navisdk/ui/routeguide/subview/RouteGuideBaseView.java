package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stand-in for the navigation SDK's base of the guidance sub-views (plain stand-in: the listener
 * and whether the controls are shown).
 */
public class RouteGuideBaseView {

	protected RouteGuideListener listener;
	private boolean controlsShown;

	public RouteGuideBaseView() {
	}

	protected void showControls() {
		controlsShown = true;
	}

	protected void hideControls() {
		controlsShown = false;
	}

	public boolean isControlsShown() {
		return controlsShown;
	}
}
