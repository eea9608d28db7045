/*
 * Hosts turn-by-turn guidance from the Baidu navigation SDK. onCreate builds the SDK map view,
 * lets the BNavigator singleton wrap it in the content view, registers listeners, starts
 * navigation, and prepares TTS and route-plan display. Back presses and configuration changes are
 * passed to the navigator. Pause and resume are forwarded to the navigator and the map controller,
 * alongside analytics page tracking. onDestroy tears the navigator down and detaches the
 * route-plan observer.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.umeng.analytics.MobclickAgent;

public class BNavigatorActivity extends Activity {

	private IBNavigatorListener navigatorListener = new NavigatorListener(this);

	/**
	 * This does not call super, so the navigator alone decides what Back does.
	 */
	public void onBackPressed() {
		BNavigator.getInstance().onBackPressed();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		BNavigator.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Below Ice Cream Sandwich, the existing SDK map view is destroyed first so that
		// createNMapView builds a fresh one.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			BaiduNaviManager.getInstance().destroyNMapView();
		}
		MapGLSurfaceView mapView = BaiduNaviManager.getInstance().createNMapView(this);
		//初始化
		View container = BNavigator.getInstance().init(this,
				getIntent().getExtras(), mapView);
		setContentView(container);
		//注册监听器
		BNavigator.getInstance().setListener(this.navigatorListener);
		//开始导航
		BNavigator.getInstance().startNav();
		//准备TTS播放器
		BNTTSPlayer.initPlayer();
		BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));
		//设置路径规划显示窗口
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new OfflineDownloadListener(this)));
	}

	public void onDestroy() {
		BNavigator.destory();
		// Clearing the observer drops the planner's reference to the RoutePlanObserver that was
		// built with this activity.
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();
	}

	public void onPause() {
		MobclickAgent.onPageEnd("BNavigator");
		MobclickAgent.onPause(this);
		BNavigator.getInstance().pause();
		super.onPause();
		// The map controller is paused after super.onPause, just as it is resumed after
		// super.onResume below.
		BNMapController.getInstance().onPause();
	}

	public void onResume() {
		MobclickAgent.onPageStart("BNavigator");
		MobclickAgent.onResume(this);
		BNavigator.getInstance().resume();
		super.onResume();
		BNMapController.getInstance().onResume();
	}
}
