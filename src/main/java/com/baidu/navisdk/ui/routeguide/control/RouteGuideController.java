/*
 * Holds a single shared controller for the route-guidance screen, which owns the on-screen views
 * and dialogs and routes calls from the rest of the SDK to them. init binds the controller to an
 * activity and a container and builds the views. Most other methods forward to a view only when it
 * exists, while a few dereference views directly and so need init first. One handler carries the
 * countdown messages and the delayed tasks for timeout, simple guidance and HUD refresh. The
 * day/night flag and the HUD flag are kept here, so panels created later match the current mode.
 * destroyInstance tears everything down and drops the activity.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.DetailPanel;
import com.baidu.navisdk.ui.routeguide.subview.GuideBoardView;
import com.baidu.navisdk.ui.routeguide.subview.MapOverlayView;
import com.baidu.navisdk.ui.routeguide.subview.NaviInfoPanel;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideControlPanel;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideListener;
import com.baidu.navisdk.ui.routeguide.subview.RouteSummaryView;
import com.baidu.navisdk.ui.routeguide.subview.RouteSummaryView.ViewCallback;
import com.baidu.navisdk.ui.routeguide.subview.SearchPanel;
import com.baidu.navisdk.ui.routeguide.subview.hud.HudView;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.bralavia.drivingassistant720.R;

public class RouteGuideController {

	/**
	 * Set in init and cleared at the end of releaseViews; the dialogs and panels below are built
	 * against these.
	 */
	Context appContext;
	Activity activity;
	private ViewGroup viewContainer;

	/**
	 * Last value given to setGuideEnabled; showNaviInfo and showDetailPanel read it to theme
	 * panels they create later.
	 */
	private boolean dayMode = true;

	/**
	 * volatile so the unlocked first check in getInstance sees a fully built controller published
	 * by another thread.
	 */
	private static volatile RouteGuideController instance = null;
	GuideBoardView guideBoardView = null;
	RouteSummaryView routeSummaryView = null;
	RouteGuideControlPanel controlPanel = null;
	SearchPanel searchPanel = null;
	MapOverlayView mapOverlayView = null;
	private HudView hudView = null;
	private NaviInfoPanel naviInfoPanel = null;
	private DetailPanel detailPanel = null;
	private RouteGuideListener listener;

	/**
	 * Set by enterHud and cleared by exitHud; refreshHud does nothing while it is false.
	 */
	private boolean hudActive;
	boolean guideStarted;

	BNDialog countdownDialog;// 到达目的地后5s倒数计时、自动退出导航的dlg
	TextView countdownText;
	private BNDialog confirmDialog;
	private BNDialog exitConfirmDialog;
	private NewerGuideDialog newerGuideDialog;

	/**
	 * Reset to 5 by each showCountdownDialog and formatted into the countdown message.
	 */
	int countdownSeconds = 5;
	private BNCommonProgressDialog progressDialog = null;
	/**
	 * Shared by the countdown messages and every delayed runnable below; the scheduling methods
	 * check it for null before posting.
	 */
	public Handler handler = new CountdownHandler(this);

	/**
	 * Rescheduled by scheduleGuideUpdate and removed by cancelTimeout.
	 */
	final Runnable timeoutTask = new TimeoutTask(this);

	private Runnable uiTask = new UiTask(this);

	private Runnable simpleGuideTask = new SimpleGuideTask(this);

	private Runnable hudTask = new HudTask(this);

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two racing threads from each building a controller.
	 */
	public static RouteGuideController getInstance() {

		if (instance == null) {
			synchronized (RouteGuideController.class) {
				if (instance == null) {
					instance = new RouteGuideController();
				}
			}
		}
		return instance;
	}

	/**
	 * Views are released under the lock, but the field is cleared outside it. The next getInstance
	 * then builds a fresh controller whose views stay null until init runs again.
	 */
	public static void destroyInstance() {
		if (instance != null) {
			synchronized (RouteGuideController.class) {
				if (instance != null) {
					instance.releaseViews();
				}
			}
		}
		instance = null;

	}

	/**
	 * Each view is disposed and its reference nulled, so later forwarding calls become no-ops.
	 * Most dialogs are dismissed only while an activity is held, but the exit dialog is dismissed
	 * whenever it is showing.
	 */
	private void releaseViews() {

		if (guideBoardView != null) {
			guideBoardView.dispose();
			guideBoardView = null;
		}
		if (controlPanel != null) {
			controlPanel.onResume();
			controlPanel = null;
		}
		if (searchPanel != null) {
			searchPanel.dispose();
			searchPanel = null;
		}
		mapOverlayView = null;

		if (naviInfoPanel != null) {
			naviInfoPanel.dispose();
			naviInfoPanel = null;
		}
		listener = null;
		// Errors from dismissing the countdown dialog are swallowed so the rest of the teardown
		// still runs.
		if (countdownDialog != null && activity != null) {
			try {
				countdownDialog.dismiss();
			} catch (Exception e) {

			}
		}
		countdownDialog = null;
		countdownText = null;
		if (confirmDialog != null && activity != null) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
		}
		if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
			exitConfirmDialog.dismiss();
		}
		if (progressDialog != null && activity != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		if (hudView != null) {
			hudView.hide();
		}
		hudView = null;

		if (newerGuideDialog != null && activity != null) {
			newerGuideDialog.dismiss();
		}
		newerGuideDialog = null;

		if (detailPanel != null) {
			detailPanel.dispose();
			detailPanel = null;
		}
		// Last, so the dialogs above are still closed on the activity's window.
		activity = null;
		appContext = null;
	}

	public boolean isHudActive() {
		return hudActive;
	}

	public boolean isGuideStarted() {
		return guideStarted;
	}

	/**
	 * These lifecycle hooks have empty bodies; startGuide calls onGuideReset before starting
	 * guidance.
	 */
	public void onGuideStart() {

	}

	public void onGuideReset() {

	}

	public void onGuideUpdate() {

	}

	public void onGuideResume() {

	}

	public void onGuidePause() {

	}

	/**
	 * In the SpaceSearch state the search panel, HUD and route summary are not told about the
	 * change. The HUD is refreshed only when the state machine reports HUD. The compass position
	 * is updated in every state.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if(!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			if (searchPanel != null) {
				searchPanel.onConfigurationChanged(newConfig);
			}
			
			if("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())){
				refreshHud();
			}
			
			if (routeSummaryView != null) {
				routeSummaryView.onConfigurationChanged(newConfig);
			}
		}
		BNavigator.getInstance().updateCompassLocation(appContext);
	}

	public void onBundleUpdate(Bundle data) {

	}

	public void onSettingChanged(int updateType) {

	}

	/**
	 * Acts only while the activity is alive. The reference is cleared even when the dialog was not
	 * showing, so the next showCountdownDialog builds a new one; if the activity is finishing, the
	 * reference is kept.
	 */
	final void dismissCountdownDialog() {
		if (countdownDialog != null && activity != null
				&& !activity.isFinishing()) {
			if (countdownDialog.isShowing()) {
				try {
					countdownDialog.dismiss();
				} catch (Exception e) {
					LogUtil.e("test", e.toString());
				}
			}
			countdownDialog = null;
		}
	}

	/**
	 * Replaces the stored histories with the nodes from index 1 onward. For a list of start,
	 * waypoint and end, two histories are saved; a list of zero or one node only clears them.
	 */
	final void saveNavHistory() {
		ContinueNaviHistoryHelper.getInstance(appContext).clearAllHistories();
		// 去掉第一个点
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
			ContinueNaviHistoryHelper.getInstance(appContext).addHistory(
					RoutePlanModel.sNavNodeList.get(i));
		}
	}

	/**
	 * These four calls are passed to the listener and dropped when it is null, as it is after
	 * releaseViews.
	 */
	public void selectRouteDetail() {
		if (listener != null) {
			listener.onMenuSelectedRouteDetail();
		}
	}

	public void selectRoutePlan() {
		if (listener != null) {
			listener.onMenuSelectedRoutePlan();
		}
	}

	public void exitDialogConfirm() {
		if (listener != null) {
			listener.onExitDialogConfirm();
		}
	}

	public void exitDialogTimeOut() {
		if (listener != null) {
			listener.onExitDialogTimeOut();
		}
	}

	/**
	 * The reference is kept, so showProgressDialog reuses the same dialog next time.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && activity != null
				&& !activity.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * No null checks here, so this throws NullPointerException before init or after
	 * destroyInstance.
	 */
	public void resetViews() {
		guideBoardView.reset();
		routeSummaryView.reset();
	}

	public void pauseNaviInfo() {
		if (naviInfoPanel != null) {
			naviInfoPanel.pause();
		}
	}

	public void resumeNaviInfo() {
		if (naviInfoPanel != null) {
			naviInfoPanel.resume();
		}
	}

	/**
	 * Disposing and nulling the panel means the next showNaviInfo builds a fresh one, themed from
	 * dayMode.
	 */
	public void hideNaviInfo() {
		if (naviInfoPanel != null) {
			naviInfoPanel.hide();
			naviInfoPanel.dispose();
			naviInfoPanel = null;
		}
	}

	/**
	 * Builds the panel only when absent and themes it from dayMode, so it matches the
	 * current mode. The traffic controls are refreshed on every call.
	 */
	public void showNaviInfo() {
		if (naviInfoPanel == null) {
			naviInfoPanel = new NaviInfoPanel(activity, viewContainer, listener);
			naviInfoPanel.show();
			naviInfoPanel.applyDayNightTheme(dayMode);
		}
		// controlPanel is dereferenced without a check, so init must have run.
		controlPanel.refreshControls();
	}

	public void updateNaviInfo() {
		if (naviInfoPanel != null) {
			naviInfoPanel.update();
		}
	}

	public void hideDetailPanel() {
		if (detailPanel != null) {
			detailPanel.hide();
			detailPanel.dispose();
			detailPanel = null;
		}

	}

	public void pauseDetailPanel() {
		if (detailPanel != null) {
			detailPanel.pause();
		}
	}

	/**
	 * Does nothing if a panel already exists, so repeated calls neither stack panels nor re-theme
	 * them.
	 */
	public void showDetailPanel(){
		if(detailPanel == null){
			detailPanel = new DetailPanel(activity,viewContainer,listener);
			detailPanel.show();
			detailPanel.applyDayNightTheme(dayMode);
		}
	}
 
	public void onNaviPause() {
		guideBoardView.pause();
	}

	/**
	 * Both conditions are needed: the view exists after showHud, and the flag is set by enterHud.
	 */
	public void refreshHud() {
		if (hudActive && hudView != null) {
			hudView.refresh();
		}
	}

	/**
	 * Resets, asks the guidance engine to start, then posts the follow-up runnable 500 ms later on
	 * the shared handler.
	 */
	public void startGuide() {
		getInstance().onGuideReset();
		BNRouteGuider.getInstance().startRouteGuide();
		
		try{
			handler.postDelayed(new StartGuideRunnable(this), 500);
		}catch(Exception e){
			LogUtil.e("test", e.toString());
		}
	}

	/**
	 * Nothing pending is removed first, so several calls within 300 ms queue several runs of
	 * hudTask.
	 */
	public void scheduleHudRefresh() {
		if (handler != null && hudTask != null) {
			handler.postDelayed(hudTask, 300);
		}
	}

	public void cancelTimeout() {
		if (handler != null && timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}

	}

	/**
	 * The timeout is removed and reposted, so only the latest delay counts. For example, calls at
	 * t=0 and t=2000 ms, each with 5000, make it fire once at t=7000 ms.
	 */
	public void scheduleGuideUpdate(int delay) {
		if (controlPanel != null) {
			controlPanel.refreshControls();
		}
		if (guideBoardView != null) {
			guideBoardView.refreshState();
		}
		if (handler != null && timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
			handler.postDelayed(timeoutTask, delay);
		}
	}

	/**
	 * Exceptions from the overlay are swallowed so progress updates never propagate errors to the
	 * caller.
	 */
	public void updateRouteProgress(int remainDis, int remainTime) {

		try {
			if (mapOverlayView != null) {
				mapOverlayView.updateRouteProgress(remainDis, remainTime);
			}

		} catch (Exception e) {
		}
	}

	public void setNodeName(String name) {
		try {
			if (mapOverlayView != null) {
				mapOverlayView.setNodeName(name);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs uiTask through the activity, immediately if already on the UI thread and otherwise
	 * posted to it. The handler check does not cover activity, which must be non-null.
	 */
	public void postUiTask() {
		if (handler != null && uiTask != null) {
			activity.runOnUiThread(uiTask);
		}
	}

	/**
	 * Removing before posting debounces the task: a burst of calls runs it once, delay ms after
	 * the last call.
	 */
	public void scheduleSimpleGuide(int delay) {
		if (handler != null && simpleGuideTask != null) {
			handler.removeCallbacks(simpleGuideTask);
			handler.postDelayed(simpleGuideTask, delay);
		}
	}

	public void cancelSimpleGuide() {
		if (handler != null && simpleGuideTask != null) {
			handler.removeCallbacks(simpleGuideTask);
		}
	}

	public boolean isSearchMatch(String str, String searchText) {
		if (searchPanel != null) {
			return searchPanel.isMatch(str, searchText);
		}
		return false;
	}

	/**
	 * The dialog is built once and then reused; its message is replaced on every call. It is shown
	 * only if hidden and the activity is alive, show errors are swallowed, and the dialog is
	 * returned even when it was not shown.
	 */
	public BNCommonProgressDialog showProgressDialog(String title) {
		if (progressDialog == null) {
			progressDialog = new BNCommonProgressDialog(activity);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(title).setCancelable(true);
		}
		if (!progressDialog.isShowing() && activity != null
				&& !activity.isFinishing()) {
			try {
				progressDialog.show();
			} catch (Exception e) {

			}

		}
		return progressDialog;
	}

	public void updateTraffic() {
		if (controlPanel != null) {
			controlPanel.refreshTraffic();
		}
	}

	/**
	 * Only the first call builds the view. It seeds the view from the static simple-guide bundle's
	 * remain_dist and start_dist, converted by simpleGuideToHud. This does not make the view
	 * visible; enterHud does.
	 */
	public void showHud() {
		if (hudView == null) {
			hudView = new HudView(activity, viewContainer);
			Bundle sRGSimpleGuideBundle = RGSimpleGuideModel.sSimpleGuideBundle;
			final int nRemainDist = sRGSimpleGuideBundle.getInt("remain_dist");
			final int nProgress = sRGSimpleGuideBundle.getInt("start_dist");
			final Bundle sData = RGSimpleGuideModel.getInstance().getData(
					0x01, nRemainDist, nProgress);
			Bundle mapToHUDBundle = simpleGuideToHud(sData);
			getInstance().updateHudData(mapToHUDBundle);
		}
	}

	/**
	 * The flag is set even when there is no view or the activity is finishing, so refreshHud
	 * starts working as soon as showHud creates the view.
	 */
	public void enterHud() {
		if (hudView != null && activity != null && !activity.isFinishing()) {
			hudView.show();
		}
		hudActive = true;
	}

	public void exitHud() {
		if (hudView != null && activity != null && !activity.isFinishing()) {
			hudView.hide();
		}
		hudActive = false;
	}

	/**
	 * Unchecked dereference; requires init.
	 */
	public void refreshGuideBoard() {
		guideBoardView.refresh();
	}

	/**
	 * Unchecked dereferences of three views; requires init.
	 */
	public void resetAllViews() {
		guideBoardView.reset();
		routeSummaryView.reset();
		controlPanel.resetControls();
	}


	public void updateSearchData(Bundle data) {
		if (searchPanel != null) {
			searchPanel.updateData(data);
		}
	}

	/**
	 * A limit of -1 is not forwarded; every other value, including 0, reaches the guide board.
	 */
	public void updateSpeedLimit(int limit) {
		if (limit != -1) {
			if (guideBoardView != null) {
				guideBoardView.updateSpeedLimit(limit);
			}
		}
	}

	public void updateBoardData(Bundle data) {
		if (guideBoardView != null) {
			guideBoardView.updateData(data);
		}
	}

	/**
	 * Stores the flag and themes the guide board, control panel and any existing info and detail
	 * panels. The route summary and search panel are not themed here.
	 */
	public void setGuideEnabled(boolean day) {

		dayMode = day;
		if (guideBoardView != null) {
			guideBoardView.applyDayNightTheme(day);
		}

		if (controlPanel != null) {
			controlPanel.applyDayNightTheme(day);
		}

		if (naviInfoPanel != null) {
			naviInfoPanel.applyDayNightTheme(dayMode);
		}

		if (detailPanel != null) {
			detailPanel.applyDayNightTheme(dayMode);
		}

	}

	public void setRecordButtonVisible(boolean visible) {

		if (controlPanel != null) {
			controlPanel.setRecordButtonVisible(visible);
		}

	}

	/**
	 * Gated by the config flag, unlike setNetRefreshVisible, which always forwards.
	 */
	public void setNetRefreshEnabled(boolean enabled) {

		if (BNavConfig.pRGNetRefreshEnable && controlPanel != null) {
			controlPanel.setNetRefreshVisible(enabled);
		}
	}

	public void setNetRefreshVisible(boolean visible) {

		if (controlPanel != null) {
			controlPanel.setNetRefreshVisible(visible);
		}

	}

	// 将简易诱导的图标资源转换为HUD使用的图标资源
	private int mapIconResId(int resId) {

		// The first matching branch wins. Each branch maps one or two resource ids onto a HUD id,
		// and some targets are reached from more than one branch. An id that no branch matches is
		// returned unchanged.
		if (resId == R.drawable.umeng_socialize_sina_off || resId == R.drawable.umeng_socialize_sina_on) {
			resId = R.drawable.refresh_normal;
		} else if (resId == R.drawable.umeng_socialize_sms || resId == R.drawable.umeng_socialize_sms_off) {
			resId = R.drawable.regist_button_shape0;
		} else if (resId == R.drawable.umeng_socialize_sms_on || resId == R.drawable.umeng_socialize_title_back_bt) {
			resId = R.drawable.regist_button_shape1;
		} else if (resId == R.drawable.umeng_socialize_title_right_bt || resId == R.drawable.umeng_socialize_title_right_bt_normal) {
			resId = R.drawable.remind_button_selector;
		} else if (resId == R.drawable.umeng_socialize_title_tab_button_right) {
		
			resId = R.drawable.remind_button_shape1;
		} else if (resId == R.drawable.umeng_socialize_title_tab_left_pressed || resId == R.drawable.umeng_socialize_title_tab_right_normal) {
			resId = R.drawable.remind_friday_button_selector;
		} else if (resId == R.drawable.umeng_socialize_tx_on || resId == R.drawable.umeng_socialize_x_button) {
			resId = R.drawable.remind_friday_button_shape0;
		} else if (resId == R.drawable.umeng_socialize_wechat || resId == R.drawable.umeng_socialize_wechat_gray) {
			resId = R.drawable.remind_friday_button_shape1;
		} else if (resId == R.drawable.umeng_socialize_wxcircle || resId == R.drawable.umeng_socialize_wxcircle_gray) {
			resId = R.drawable.remind_friday_button_selector;
		} else if (resId == R.drawable.unchecked_all || resId == R.drawable.upload_button_shape1) {
			resId = R.drawable.remind_monday_button_selector;
		} else if (resId == R.drawable.undo || resId == R.drawable.upload_0) {
			resId = R.drawable.remind_monday_button_shape0;
		} else if (resId == R.drawable.upload_button_selector || resId == R.drawable.upload_button_shape0) {
			resId = R.drawable.remind_monday_button_shape1;
		} else if (resId == R.drawable.user_head_shap || resId == R.drawable.white) {
			resId = R.drawable.remind_satuday_button_selector;
		} else if (resId == R.drawable.blue || resId == R.drawable.red_normal) {
			resId = R.drawable.remind_sunday_button_selector;
		}  else if (resId == R.drawable.video_play || resId == R.drawable.weather_rela_shape0) {
			resId = R.drawable.remind_satuday_button_shape0;
		}else if (resId == R.drawable.weather_shape || resId == R.drawable.darkgray) {
			resId = R.drawable.remind_satuday_button_shape1;
		}else if (resId == R.drawable.lightred || resId == R.drawable.lightgray) {
			resId = R.drawable.remind_sunday_button_shape0;
		}else if (resId == R.drawable.black || resId == R.drawable.blue1) {
			resId = R.drawable.remind_sunday_button_shape1;
		}  else if (resId == R.drawable.umeng_socialize_title_back_bt_normal || resId == R.drawable.umeng_socialize_title_back_bt_selected) {
			resId = R.drawable.registered_button_selector;
		} else if (resId == R.drawable.umeng_socialize_title_right_bt_selected || resId == R.drawable.umeng_socialize_title_tab_button_left) {
			resId = R.drawable.remind_button_shape0;
		} else if (resId == R.drawable.nav_simple_guide_icon_a || resId == R.drawable.nav_simple_guide_icon_b) {
			resId = R.drawable.remind_thusday_button_selector;
		}
		
		return resId;
	}

	public void updateHudData(Bundle data) {
		if (hudView != null) {
			hudView.updateData(data);
		}
	}

	/**
	 * Builds a new bundle rather than editing the input. A missing remain_dist reads as 0 through
	 * Bundle.getInt and is still formatted. The icon and road name are copied only when their keys
	 * are present.
	 */
	public Bundle simpleGuideToHud(Bundle simpleGuideInfo) {
		LogUtil.e("RouteGuide", "simpleGuideToHUD");
		Bundle bundle = new Bundle();
		simpleGuideInfo.getInt("updatetype");
		int mRemainDist = simpleGuideInfo.getInt("remain_dist");
		StringBuffer remainDist = new StringBuffer();
		// The remaining distance is always formatted with Chinese units, whatever the device
		// language.
		RoutePlanUtil.formatDistance(mRemainDist, RoutePlanUtil.UnitLangEnum.ZH,
				remainDist);
		if (remainDist != null) {
			LogUtil.e("hud", "containKey RemainDist");
			bundle.putString("hud_remaindist", remainDist.toString());
		}
		if (simpleGuideInfo.containsKey("resid")) {
			LogUtil.e("hud", "containKey ResId");
			bundle.putInt(
					"hud_resid",
					mapIconResId(simpleGuideInfo.getInt("resid")));
		}
		if (simpleGuideInfo.containsKey("road_name")) {
			LogUtil.e("hud", "containKey RoadName");
			bundle.putString(
					"hud_nextroad",
					simpleGuideInfo.getString("road_name"));
		}
		// 方向箭头角度由上一次数据更新
		bundle.putString("hud_head_angle", RGHUDDataModel.getInstance()
				.getData().getString("hud_head_angle"));

		return bundle;
	}

	public void showRouteSummary() {
		if (routeSummaryView != null) {
			routeSummaryView.show();
		}
	}

	public void hideRouteSummary() {
		if (routeSummaryView != null) {
			routeSummaryView.hide();
		}
	}

	public void showSearchPanel() {
		if (searchPanel != null) {
			searchPanel.show();
		}
	}

	public void hideSearchPanel() {
		if (searchPanel != null) {
			searchPanel.hide();
		}
	}

	/**
	 * Gated by the config flag; when it is off, visibility changes are ignored.
	 */
	public void setRoadConditionVisible(boolean visible) {

		if (BNavConfig.pRGRoadConditionEnable && controlPanel != null) {
			controlPanel.setRoadConditionVisible(visible);
		}

	}

	public void setFullViewChecked(boolean checked) {

		if (controlPanel != null) {
			controlPanel.setFullViewChecked(checked);
		}

	}

	public void setNaviInfoMode(int mode) {
		if (naviInfoPanel != null) {
			naviInfoPanel.setMode(mode);
		}

	}

	public void setNaviInfoVisible(boolean visible) {

		if (naviInfoPanel != null) {
			naviInfoPanel.setInfoVisible(visible);
		}
	}

	public void setDisplayMode(int mode) {
		if (controlPanel != null) {
			controlPanel.setDisplayMode(mode);
		}
	}

	public void updateRouteSummary(Bundle data) {
		if (routeSummaryView != null) {
			routeSummaryView.updateData(data);
		}
	}

	/**
	 * Resets the count to 5 and formats the message, using the demo wording when locate mode is 2.
	 * Any previous countdown dialog is closed before the new one is built with a single cancel
	 * button.
	 */
	public void showCountdownDialog() {
		countdownSeconds = 5;
		countdownText = (TextView) JarUtils.inflate(activity,
				R.layout.nav_countdown_text, null);
		String message = JarUtils
				.getResources()
				.getString(
						BNavConfig.pRGLocateMode == 2 ? R.string.nav_countdown_demo_format
								: R.string.nav_countdown_format,
						countdownSeconds);
		countdownText.setText(message);
		dismissCountdownDialog();
		countdownDialog = new BNDialog(activity)
				.enableBackKey(true)
				.setTitleText(
						JarUtils.getResources().getString(R.string.nav_dialog_title))
				.setContentMessage(countdownText.getText().toString())
				.setFirstBtnText(
						JarUtils.getResources().getString(R.string.nav_dialog_cancel))
				.setOnFirstBtnClickListener(
						new CountdownClickListener(this));
		if (!countdownDialog.isShowing() && activity != null
				&& !activity.isFinishing()) {
			// A BadTokenException here means the window is gone; it is logged, and the countdown
			// message below is still scheduled.
			try {
				countdownDialog.show();
			} catch (WindowManager.BadTokenException e) {
				LogUtil.e("RouteGuide",
						"dialog show failed because activity is NOT running!");
			}
		}
		// Removing pending message 1 before sending restarts the one-second tick, so showing the
		// dialog again does not run two countdowns at once.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}
	
	/**
	 * A new dialog is built on every call while an activity is held. Its content uses the demo
	 * wording when locate mode is 2, and its two buttons go to the confirm and cancel listeners.
	 */
	public void showConfirmDialog() {
		
		if (activity != null) {
			// A confirm dialog still showing is closed before its reference is replaced.
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = new BNDialog(activity)
					.enableBackKey(true)
					.setTitleText(
							JarUtils.getResources().getString(
									R.string.nav_dialog_title))
					.setContentMessage(
							BNavConfig.pRGLocateMode == 2 ? JarUtils
									.getResources().getString(
											R.string.nav_confirm_content_demo) : JarUtils
									.getResources()
									.getString(
											R.string.nav_confirm_content))
					.setSecondBtnText(
							JarUtils.getResources().getString(
									R.string.nav_dialog_cancel))
					.setOnSecondBtnClickListener(new CancelClickListener(this))
					.setFirstBtnText(
							JarUtils.getResources().getString(R.string.nav_dialog_confirm))
					.setOnFirstBtnClickListener(new ConfirmClickListener(this));
			if (!confirmDialog.isShowing() && activity!=null && !activity.isFinishing()) {
				confirmDialog.show();
			}
		}

	}

	/**
	 * The dialog is built once and reused; it is shown on each call while the activity is alive,
	 * and show errors are logged.
	 */
	public void showExitDialog() {

		if (exitConfirmDialog == null) {
			exitConfirmDialog = new BNDialog(activity)
					.setTitleText(JarUtils.getResources().getString(
							R.string.nav_dialog_title))
					.setContentMessage(
							JarUtils.getResources().getString(
									R.string.nav_exit_content))
					.setFirstBtnText(
							JarUtils.getResources().getString(
									R.string.nav_exit_confirm))
					.setOnFirstBtnClickListener(new ExitConfirmClickListener(this))
					.setSecondBtnText(
							JarUtils.getResources()
									.getString(R.string.nav_dialog_cancel))
					.setOnSecondBtnClickListener(new ExitCancelClickListener(this));
		}
		if (activity != null && !activity.isFinishing()) {
			try {
				exitConfirmDialog.show();
			} catch (Exception e) {
				LogUtil.e("RouteGuide",
						"dialog show failed because activity is NOT running!");
			}

		}
	}

	/**
	 * Clearing the reference makes the next showExitDialog rebuild the dialog; it stays set if the
	 * activity is finishing.
	 */
	public void dismissExitDialog() {

		if (exitConfirmDialog != null && activity != null
				&& !activity.isFinishing()) {
			if (exitConfirmDialog.isShowing()) {
				exitConfirmDialog.dismiss();
			}
			exitConfirmDialog = null;
		}
	}

	/**
	 * Reads progress from RouteProgressHolder and builds the simple-guide data. That data is
	 * merged into the static bundle, where putAll overwrites matching keys and keeps the rest. The
	 * method then updates the board, overlay progress and destination name, and starts
	 * RoutePlanRunnable on a new thread.
	 */
	public void startNavigation() {
		int remainDist = RouteProgressHolder.getInstance().getRemainDist();
		int remainTime = RouteProgressHolder.getInstance().getRemainTime();
		int totalLen = RouteProgressHolder.getInstance().getTotalDist();
		String routeName = RouteProgressHolder.getInstance().getRouteName();
		int nRouteType = RouteProgressHolder.getInstance().getRouteId();
		final Bundle simpleGuideBundle = RGSimpleGuideModel.getInstance()
				.getDataFromRouteResult(nRouteType, totalLen, routeName,
						remainDist, remainDist);
		RGSimpleGuideModel.sSimpleGuideBundle.putAll(simpleGuideBundle);
		// guideBoardView is dereferenced without a check, so init must have run.
		guideBoardView.updateSimpleGuide(RGSimpleGuideModel.sSimpleGuideBundle);

		RoutePlanModel planModel = (RoutePlanModel) NaviDataEngine
				.getInstance().getModel("RoutePlanModel");
		updateRouteProgress(remainDist, remainTime);
		RoutePlanNode endNode = planModel.getEndNode();
		if (endNode != null) {
			String nodeName = planModel.getNodeName(appContext, endNode, false);
			setNodeName(nodeName);
		}
		// saveNavHistory later reads this list, skipping its first node.
		RoutePlanModel.sNavNodeList = planModel.getRouteInput();
		new Thread(new RoutePlanRunnable(this)).start();
	}

	/**
	 * routeSummaryView and controlPanel get the application context; the other views get the
	 * activity.
	 */
	public void init(Activity act, ViewGroup viewContainer,
			MapGLSurfaceView mapOverlay, RouteGuideListener listener) {
		
		// The container, listener and activity are assigned before any view is built. The touch
		// listener and view callback are attached last, once routeSummaryView exists.
		appContext = act.getApplicationContext();
		this.activity = act;
		this.viewContainer = viewContainer;
		this.listener = listener;
		guideBoardView = new GuideBoardView(activity, viewContainer, listener);
		routeSummaryView = new RouteSummaryView(appContext, viewContainer,
				listener);
		controlPanel = new RouteGuideControlPanel(appContext, viewContainer,
				listener);
		searchPanel = new SearchPanel(activity, viewContainer, listener);
		mapOverlayView = new MapOverlayView(activity, mapOverlay, listener);
		viewContainer.setOnTouchListener(new TouchListener(this));
		routeSummaryView.setViewCallback(viewCallback);
	}

	/**
	 * Field initializers run when the controller is constructed, before any method, so this is
	 * already set when init passes it to routeSummaryView.
	 */
	public ViewCallback viewCallback =  new ViewCallbackImpl(this);

}
