package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's guide board (plain stand-in: nothing is drawn).
 */
public class GuideBoardView {

	public GuideBoardView(Activity activity, ViewGroup container, RouteGuideListener listener) {
	}

	public void updateSimpleGuide(Bundle data) {
	}

	public void updateData(Bundle data) {
	}

	public void updateSpeedLimit(int limit) {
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
