package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's route summary (plain stand-in: nothing is drawn, so no
 * menu choice reaches the ViewCallback).
 */
public class RouteSummaryView {

	/** Told of the summary's menu choices. */
	public interface ViewCallback {
		void onRouteDetailSelected();

		void onRoutePlanSelected();
	}

	public RouteSummaryView(Context context, ViewGroup container, RouteGuideListener listener) {
	}

	public void setViewCallback(ViewCallback callback) {
	}

	public void updateData(Bundle data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void reset() {
	}
}
