package com.baidu.navisdk.ui.widget;

import android.app.Activity;

/**
 * Stand-in for the navigation SDK's route-planning window (plain stand-in: keeps the activity and
 * the download callback; no planning window is shown).
 */
public class RoutePlanObserver {

	/** Told when the user asks for offline data. */
	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}

	private final Activity activity;
	private final IJumpToDownloadListener downloadListener;

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener downloadListener) {
		this.activity = activity;
		this.downloadListener = downloadListener;
	}
}
