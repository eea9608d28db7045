package com.baidu.navisdk.ui.widget;

import android.app.Activity;

/**
 * Stand-in for the navigation SDK's route-planning window (plain stand-in: no planning window is shown).
 */
public class RoutePlanObserver {

	/** Told when the user asks for offline data. */
	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener downloadListener) {
	}
}
