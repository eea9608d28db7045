package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the navigation SDK's along-route search panel (plain stand-in: nothing is drawn).
 */
public class SearchPanel {

	public SearchPanel(Activity activity, ViewGroup container, RouteGuideListener listener) {
	}

	/** A name matches when it contains the search text. */
	public boolean isMatch(String str, String searchText) {
		return str != null && searchText != null && str.contains(searchText);
	}

	public void updateData(Bundle data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void dispose() {
	}
}
