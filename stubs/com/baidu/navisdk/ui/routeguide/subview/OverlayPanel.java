package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the navigation SDK's map overlay controls (plain stand-in: nothing drawn).
 */
public class OverlayPanel {

	public OverlayPanel(Context context, View parent) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void setDayMode(boolean dayMode) {
	}
}
