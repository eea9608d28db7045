package com.baidu.navisdk.ui.routeguide;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideLocationProvider;
import com.baidu.navisdk.ui.routeguide.control.RouteProgressHolder;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideListener;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.bralavia.drivingassistant720.R;

/**
 * Stand-in for the navigation SDK's guidance screen driver (plain stand-in: no route engine).
 * This is where the SDK loads the project's own guidance code: init builds the guidance container
 * (map view plus layout guide_panel), hands it to RouteGuideController.init and registers
 * BNavigator$4 for day/night changes (the system's night mode). The route is the straight line from the launch bundle's
 * start to its end; when the end is within ARRIVAL_DISTANCE at the start, the arrival countdown
 * shows. It answers the guidance views' callbacks itself (no nested classes here: javac would
 * name one BNavigator$4).
 */
public class BNavigator implements RouteGuideListener {

	/** Metres within which the destination counts as reached. */
	public static final int ARRIVAL_DISTANCE = 50;
	/** Metres per second used for the remaining time. */
	private static final double AVERAGE_SPEED = 10.0;

	private static BNavigator instance;

	private final BNSubject dayNightSubject = new BNSubject();
	private IBNavigatorListener listener;

	public static synchronized BNavigator getInstance() {
		if (instance == null) {
			instance = new BNavigator();
		}
		return instance;
	}

	public static synchronized void destory() {
		RouteGuideController.destroyInstance();
		if (instance != null) {
			instance.dayNightSubject.deleteObservers();
			instance.listener = null;
		}
		instance = null;
	}

	public View init(Activity activity, Bundle config, MapGLSurfaceView mapView) {
		Bundle bundle = config != null ? config : new Bundle();
		BNavConfig.pRGLocateMode = bundle.getInt(BaiduNaviManager.KEY_LOCATE_MODE, 1);
		RouteGuideFSM.getInstance().setCurrentState("Car3D");
		planRoute(bundle);

		FrameLayout container = new FrameLayout(activity);
		container.addView(mapView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(JarUtils.inflate(activity, R.layout.guide_panel, null),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		RouteGuideController.getInstance().init(activity, container, mapView, this);

		// Clearing first keeps a repeated init from leaving two day/night observers, and the
		// notify right after sends the current style at once.
		dayNightSubject.deleteObservers();
		dayNightSubject.addObserver(new BNavigator$4(this));
		notifyDayNight(activity.getResources().getConfiguration());
		return container;
	}

	/** Day or night follows the system's night mode: style 2 day, 3 night. */
	private void notifyDayNight(Configuration config) {
		boolean night = (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
		dayNightSubject.notifyObservers(1, night ? 3 : 2, null);
	}

	/** The route from the bundle's points: its nodes, length, time and start position. */
	private void planRoute(Bundle bundle) {
		// X keys hold longitude and Y keys latitude, so distanceBetween below takes the Y values
		// first. A missing key reads as 0.0; with all of them missing, both ends are the same
		// point, the distance is 0 and startNav shows the arrival countdown.
		double startX = bundle.getDouble(BaiduNaviManager.KEY_START_X);
		double startY = bundle.getDouble(BaiduNaviManager.KEY_START_Y);
		double endX = bundle.getDouble(BaiduNaviManager.KEY_END_X);
		double endY = bundle.getDouble(BaiduNaviManager.KEY_END_Y);
		String endName = bundle.getString(BaiduNaviManager.KEY_END_NAME);
		List<RoutePlanNode> nodes = new ArrayList<RoutePlanNode>();
		nodes.add(new RoutePlanNode(startX, startY, bundle.getString(BaiduNaviManager.KEY_START_NAME)));
		nodes.add(new RoutePlanNode(endX, endY, endName));
		((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).setRouteInput(nodes);

		float[] result = new float[1];
		Location.distanceBetween(startY, startX, endY, endX, result);
		int distance = Math.round(result[0]);
		// The remaining time is the distance over AVERAGE_SPEED, truncated: 1234 m gives 123 s.
		RouteProgressHolder.getInstance().setRoute(distance, (int) (distance / AVERAGE_SPEED),
				distance, endName, bundle.getInt(BaiduNaviManager.KEY_PREFERENCE));
		// The current position is kept as degrees times 100000, truncated to int.
		RouteGuideLocationProvider.getInstance().setCurrentLocation(
				new GeoPoint((int) (startX * 100000), (int) (startY * 100000)));
	}

	public void setListener(IBNavigatorListener navigatorListener) {
		listener = navigatorListener;
	}

	/** Starts guidance: route progress, the guider, the controls for 5 s, arrival check. */
	public void startNav() {
		RouteGuideController controller = RouteGuideController.getInstance();
		controller.startNavigation();
		controller.startGuide();
		controller.scheduleGuideUpdate(5000);
		if (listener != null) {
			listener.notifyStartNav();
		}
		if (RouteProgressHolder.getInstance().getRemainDist() <= ARRIVAL_DISTANCE) {
			controller.showCountdownDialog();
		}
	}

	/** Back asks before leaving: ending a running guidance, or leaving one not started yet. */
	public void onBackPressed() {
		if (RouteGuideController.getInstance().isGuideStarted()) {
			RouteGuideController.getInstance().showConfirmDialog();
		} else {
			RouteGuideController.getInstance().showExitDialog();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		RouteGuideController.getInstance().onConfigurationChanged(newConfig);
		notifyDayNight(newConfig);
	}

	public void pause() {
		RouteGuideController.getInstance().onGuidePause();
	}

	public void resume() {
		RouteGuideController.getInstance().onGuideResume();
	}

	public void updateCompassLocation(Context context) {
	}

	/** true: day theme, false: night theme. */
	public void setMapMode(boolean day) {
		RouteGuideController.getInstance().setGuideEnabled(day);
	}

	private void quit() {
		BNRouteGuider.getInstance().pauseRouteGuide();
		if (listener != null) {
			listener.onPageJump(1, null);
		}
	}

	public void onMenuSelectedRouteDetail() {
		RouteGuideController.getInstance().showDetailPanel();
	}

	public void onMenuSelectedRoutePlan() {
		RouteGuideController.getInstance().showRouteSummary();
	}

	public void onExitDialogConfirm() {
		quit();
	}

	public void onExitDialogTimeOut() {
		quit();
	}
}
