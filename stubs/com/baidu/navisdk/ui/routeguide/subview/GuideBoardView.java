package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's guide board (plain stand-in: keeps the last data it is given;
 * nothing is drawn).
 */
public class GuideBoardView {

	private Bundle simpleGuide = new Bundle();
	private int speedLimit = -1;

	public GuideBoardView(Activity activity, ViewGroup container, RouteGuideListener listener) {
	}

	public void updateSimpleGuide(Bundle data) {
		simpleGuide = new Bundle(data);
	}

	public void updateData(Bundle data) {
	}

	public void updateSpeedLimit(int limit) {
		speedLimit = limit;
	}

	public void applyDayNightTheme(boolean day) {
	}

	public void refresh() {
	}

	public void refreshState() {
	}

	public void reset() {
	}

	public void pause() {
	}

	public void dispose() {
	}
}
