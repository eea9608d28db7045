package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stand-in for the navigation SDK's base of the guidance sub-views (plain stand-in: the listener;
 * nothing is drawn).
 */
public class RouteGuideBaseView {

	protected RouteGuideListener listener;

	public RouteGuideBaseView() {
	}

	protected void showControls() {
	}

	protected void hideControls() {
	}
}
