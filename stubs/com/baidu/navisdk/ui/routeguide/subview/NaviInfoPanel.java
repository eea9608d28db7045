package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's guidance info panel (plain stand-in: nothing is drawn).
 */
public class NaviInfoPanel {

	public NaviInfoPanel(Activity activity, ViewGroup container, RouteGuideListener listener) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void update() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void setMode(int mode) {
	}

	public void setInfoVisible(boolean visible) {
	}

	public void applyDayNightTheme(boolean day) {
	}

	public void dispose() {
	}
}
