package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's head-up display view (plain stand-in: nothing is drawn).
 */
public class HudView {

	public HudView(Activity activity, ViewGroup container) {
	}

	public void updateData(Bundle bundle) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void refresh() {
	}
}
