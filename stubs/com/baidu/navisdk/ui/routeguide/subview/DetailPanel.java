package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's route detail panel (plain stand-in: nothing is drawn).
 */
public class DetailPanel {

	public DetailPanel(Activity activity, ViewGroup container, RouteGuideListener listener) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void pause() {
	}

	public void applyDayNightTheme(boolean day) {
	}

	public void dispose() {
	}
}
