package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * Stand-in for the Baidu navigation SDK's entry point (plain stand-in: no route engine). The
 * engine starts when it is given a data path; a launch hands the points on, in the bundle the
 * guidance screen reads, to the listener's onJumpToNavigator.
 */
public class BaiduNaviManager {

	/** Bundle keys of a launch, read by the BNavigator stand-in. */
	public static final String KEY_START_X = "start_x";
	public static final String KEY_START_Y = "start_y";
	public static final String KEY_START_NAME = "start_name";
	public static final String KEY_END_X = "end_x";
	public static final String KEY_END_Y = "end_y";
	public static final String KEY_END_NAME = "end_name";
	public static final String KEY_PREFERENCE = "route_plan_preference";
	/** 1: real GPS guidance, 2: simulated guidance. */
	public static final String KEY_LOCATE_MODE = "locate_mode";

	/** Told where to go once a route is launched. */
	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	private static BaiduNaviManager instance;

	private boolean engineReady;

	public static synchronized BaiduNaviManager getInstance() {
		if (instance == null) {
			instance = new BaiduNaviManager();
		}
		return instance;
	}

	/**
	 * Starts the engine on the data path; without a path (no external storage) it fails. The third
	 * argument (an authorisation listener in the SDK) is not used.
	 */
	public void initEngine(Activity activity, String path, Object authListener,
			BNaviEngineManager.NaviEngineInitListener listener) {
		// Only a null path fails, and nothing is read from the path, while the SDK loads its
		// engine data there.
		engineReady = path != null;
		if (listener == null) {
			return;
		}
		if (engineReady) {
			listener.engineInitSuccess();
		} else {
			listener.engineInitFail();
		}
	}

	public boolean checkEngineStatus(Context context) {
		return engineReady;
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int preference,
			boolean realGps, int strategy, OnStartNavigationListener listener) {
		Bundle bundle = new Bundle();
		bundle.putDouble(KEY_START_X, start.getLongitude());
		bundle.putDouble(KEY_START_Y, start.getLatitude());
		bundle.putString(KEY_START_NAME, start.getName());
		bundle.putDouble(KEY_END_X, end.getLongitude());
		bundle.putDouble(KEY_END_Y, end.getLatitude());
		bundle.putString(KEY_END_NAME, end.getName());
		bundle.putInt(KEY_PREFERENCE, preference);
		bundle.putInt(KEY_LOCATE_MODE, realGps ? 1 : 2);
		// Calls onJumpToNavigator at once, inside this call, with no route planned; strategy and
		// activity are not used.
		if (listener != null) {
			listener.onJumpToNavigator(bundle);
		}
	}

	public MapGLSurfaceView createNMapView(Activity activity) {
		return new MapGLSurfaceView(activity);
	}

	public void destroyNMapView() {
	}

	public void dismissWaitProgressDialog() {
	}
}
