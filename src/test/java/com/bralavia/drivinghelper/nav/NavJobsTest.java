/*
 * Drives the map screen and the guidance screen under Robolectric and checks what the user sees.
 * Tests either build MyLocationActivity to start the engine and plan a route, or get a route
 * bundle from route() and pass it to guide(). guide() builds a BNavigatorActivity and records its
 * controller in guides, so tearDown can end every guidance screen a test opened. Dialogs are read
 * with texts() and collect() and pressed with click(). Icons are checked with assertIcon(), and
 * timed behaviour is checked by idling for set durations with Host.idle or polling with
 * Host.waitFor.
 */
package com.bralavia.drivinghelper.nav;

import static com.bralavia.drivinghelper.Host.idle;
import static com.bralavia.drivinghelper.Host.locate;
import static com.bralavia.drivinghelper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.BNavigatorActivity;
import com.bralavia.drivinghelper.activity.MyLocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Navigation: engine start, route launch, guidance screen, control panel and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class NavJobsTest {

	private Application app;
	/**
	 * Holds every controller built through guide(Intent), including the second screen in
	 * netRefreshTipAndRoadConditionToggle, so none is left running after a test.
	 */
	private final List<ActivityController<BNavigatorActivity>> guides = new ArrayList<ActivityController<BNavigatorActivity>>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The location permissions are granted before any screen is built, so screens that ask for
		// a fix find them already held.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void tearDown() {
		for (ActivityController<BNavigatorActivity> guide : guides) {
			// Runs pause, stop and destroy in the order a real teardown would, including for
			// screens whose test already made them finish.
			guide.pause().stop().destroy();
		}
	}

	@Test
	public void mapStartsEngineAndToastsResult() {
		// The storage state is set before each build because the engine start during setup depends
		// on it; the two builds differ only in this state and in the toast that follows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(MyLocationActivity.class).setup();
		assertTrue(ShadowToast.showedToast("初始化成功"));

		// without external storage the engine has no data path
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(MyLocationActivity.class).setup();
		assertTrue(ShadowToast.showedToast("初始化失败，请联系客服处理"));
	}

	@Test
	public void startButtonOpensGuidanceWithTheRoute() {
		MyLocationActivity map = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
		// The fix is latitude 39.9100, longitude 116.4040; the extras checked below expect start X
		// to carry the longitude and start Y the latitude.
		locate(39.9100, 116.4040, 0);
		((TextView) map.findViewById(R.id.des)).setText("北京站");
		// Setting the destination text starts a search whose results arrive later; idling lets
		// them fill resultlist before row 0 is clicked.
		idle();
		((ListView) map.findViewById(R.id.resultlist)).performItemClick(null, 0, 0);
		// Idles so the chosen result is applied before start_go reads it.
		idle();
		map.findViewById(R.id.start_go).performClick();

		Intent intent = shadowOf(map).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), intent.getComponent().getClassName());
		Bundle extras = intent.getExtras();
		assertEquals(116.4040, extras.getDouble(BaiduNaviManager.KEY_START_X), 1e-6);
		assertEquals(39.9100, extras.getDouble(BaiduNaviManager.KEY_START_Y), 1e-6);
		assertEquals("北京市东城区北京站街", extras.getString(BaiduNaviManager.KEY_END_NAME));
		assertEquals(1, extras.getInt(BaiduNaviManager.KEY_LOCATE_MODE));

		// guidance runs on that route and saves its destination for continuing later
		BNavigatorActivity guide = guide(intent);
		assertNotNull(guide.findViewById(R.id.guide_imgv_locate));
		// Polled because the destination is saved in the background; savedDestination gives null
		// until exactly one entry exists.
		waitFor(() -> "北京市东城区北京站街".equals(savedDestination()));
	}

	@Test
	public void guidanceScreenShowsControlsAndBackLeaves() {
		BNavigatorActivity guide = guide(route(116.40, 39.91, 116.43, 39.90, true));
		View locate = guide.findViewById(R.id.guide_imgv_locate);
		assertEquals(View.VISIBLE, locate.getVisibility());
		// On a GPS route the speed control stays hidden, while the non-GPS route in
		// controlsActAndHideAfterFiveSeconds shows it and clicks it.
		assertEquals(View.INVISIBLE, guide.findViewById(R.id.car_speed_button).getVisibility());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.its_button).getVisibility());

		// back before guidance is under way asks whether to leave
		guide.onBackPressed();
		// getLatestDialog returns the most recently shown dialog, and each back press shows a new
		// one, so it is fetched again after the second press.
		Dialog exit = ShadowDialog.getLatestDialog();
		// The order is view-tree order: title, message, then the two buttons.
		assertEquals(List.of("提示", "确定退出导航吗？", "确定", "取消"), texts(exit));
		click(exit, "取消");
		assertFalse(guide.isFinishing());
		guide.onBackPressed();
		click(ShadowDialog.getLatestDialog(), "确定");
		assertTrue(guide.isFinishing());
	}

	@Test
	public void controlsActAndHideAfterFiveSeconds() {
		BNavigatorActivity guide = guide(route(116.40, 39.91, 116.43, 39.90, false));
		ImageView locate = guide.findViewById(R.id.guide_imgv_locate);
		// Five seconds without input hide the controls; touch() brings them back and restarts the
		// delay.
		idle(Duration.ofSeconds(5));
		assertEquals(View.INVISIBLE, locate.getVisibility());
		touch(guide);
		assertEquals(View.VISIBLE, locate.getVisibility());

		locate.performClick();
		// Each click on locate swaps between two icons.
		assertIcon(R.drawable.setting_selector2, locate);
		locate.performClick();
		assertIcon(R.drawable.remind_thusday_button_shape0, locate);

		ImageView zoomIn = guide.findViewById(R.id.zoom_in_button);
		for (int i = 0; i < 20; i++) {
			zoomIn.performClick();
		}
		// Idles so each zoom step is applied before the icon is read; after twenty steps zoom_in
		// shows a different icon, and one zoom-out step restores it.
		idle();
		assertIcon(R.drawable.radio_uncheck, zoomIn);
		guide.findViewById(R.id.zoom_out_button).performClick();
		idle();
		assertIcon(R.drawable.radiobtn_selector, zoomIn);
		ImageView third = guide.findViewById(R.id.zoom_third_button);
		// zoom_third and locate share state: clicking zoom_third changes both icons, and the next
		// locate click resets zoom_third.
		third.performClick();
		assertIcon(R.drawable.remind_tuesday_button_shape1, third);
		assertIcon(R.drawable.search, locate);
		locate.performClick();
		assertIcon(R.drawable.remind_tuesday_button_selector, third);

		ImageView pause = guide.findViewById(R.id.car_data_button);
		pause.performClick();
		assertIcon(R.drawable.recorde_0, pause);
		pause.performClick();
		assertIcon(R.drawable.record_stop_1, pause);

		ImageView speed = guide.findViewById(R.id.car_speed_button);
		// The speed control cycles through three icons over three clicks.
		speed.performClick();
		assertIcon(R.drawable.umeng_socialize_qq_on, speed);
		speed.performClick();
		assertIcon(R.drawable.umeng_socialize_qzone_on, speed);
		speed.performClick();
		assertIcon(R.drawable.umeng_socialize_oauth_check_on, speed);

		// each click restarted the 5 s delay
		idle(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, locate.getVisibility());
		idle(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, locate.getVisibility());
	}

	@Test
	public void netRefreshTipAndRoadConditionToggle() {
		BNavigatorActivity guide = guide(route(116.40, 39.91, 116.43, 39.90, true));
		View tip = guide.findViewById(R.id.net_mode_refresh_tip);
		// The tip shows on first use; clicking it makes it GONE.
		assertEquals(View.VISIBLE, tip.getVisibility());
		guide.findViewById(R.id.tip).performClick();
		assertEquals(View.GONE, tip.getVisibility());
		// the first-use tip shows only until it was clicked
		BNavigatorActivity again = guide(route(116.40, 39.91, 116.43, 39.90, true));
		// The clicked state outlives the first screen, so a second screen built in the same test
		// starts with the tip INVISIBLE.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.net_mode_refresh_tip).getVisibility());

		ImageView its = again.findViewById(R.id.its_button);
		its.performClick();
		assertEquals("已打开路况", ShadowToast.getTextOfLatestToast());
		assertIcon(R.drawable.commit_button_shape1, its);
		its.performClick();
		assertEquals("已关闭路况", ShadowToast.getTextOfLatestToast());
		assertIcon(R.drawable.commit_bt_selector, its);

		// With no active network, the toggle refuses to turn road conditions on and its icon stays
		// in the off state.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		its.performClick();
		assertEquals("网络不可用，无法打开路况", ShadowToast.getTextOfLatestToast());
		assertIcon(R.drawable.commit_bt_selector, its);
	}

	@Test
	public void nightModeThemesTheControls() {
		// The night qualifier is set before guide() so the controls are inflated with night
		// resources.
		RuntimeEnvironment.setQualifiers("+night");
		BNavigatorActivity guide = guide(route(116.40, 39.91, 116.43, 39.90, false));
		assertIcon(R.drawable.remind_thusday_button_shape1, guide.findViewById(R.id.guide_imgv_locate));
		assertIcon(R.drawable.recorde, guide.findViewById(R.id.car_data_button));
	}

	@Test
	public void arrivalCountdownLeavesUnlessCancelled() {
		// The start equals the end, so arrival happens at once; a GPS route shows the arrival
		// countdown and a non-GPS route shows the demo-end countdown.
		BNavigatorActivity guide = guide(route(116.40, 39.91, 116.40, 39.91, true));
		Dialog countdown = ShadowDialog.getLatestDialog();
		assertTrue(texts(countdown).contains("已到达目的地附近，5秒后自动退出导航"));
		// The countdown text drops by one each second: 5, then 4 after one second, then the screen
		// closes after four more.
		idle(Duration.ofSeconds(1));
		assertTrue(texts(countdown).contains("已到达目的地附近，4秒后自动退出导航"));
		idle(Duration.ofSeconds(4));
		assertFalse(countdown.isShowing());
		assertTrue(guide.isFinishing());

		BNavigatorActivity demo = guide(route(116.40, 39.91, 116.40, 39.91, false));
		countdown = ShadowDialog.getLatestDialog();
		assertTrue(texts(countdown).contains("模拟导航结束，5秒后自动退出导航"));
		// Cancelling stops the countdown: six seconds is past the five it would take, yet the
		// screen stays open.
		click(countdown, "取消");
		idle(Duration.ofSeconds(6));
		assertFalse(countdown.isShowing());
		assertFalse(demo.isFinishing());
	}

	@Test
	public void backDuringGuidanceAsksToEnd() {
		BNavigatorActivity guide = guide(route(116.40, 39.91, 116.43, 39.90, false));
		// After one second guidance is under way, so back asks to end the demo instead of the exit
		// prompt shown earlier.
		idle(Duration.ofSeconds(1));
		guide.onBackPressed();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(List.of("提示", "确定结束模拟导航吗？", "确定", "取消"), texts(confirm));
		click(confirm, "取消");
		assertFalse(guide.isFinishing());
		guide.onBackPressed();
		click(ShadowDialog.getLatestDialog(), "确定");
		assertTrue(guide.isFinishing());
	}

	@Test
	public void closingGuidanceClosesItsDialog() {
		// Built directly instead of through guide(), so the controller is not in guides and this
		// test destroys it itself.
		ActivityController<BNavigatorActivity> controller = Robolectric.buildActivity(BNavigatorActivity.class,
				new Intent(app, BNavigatorActivity.class).putExtras(route(116.40, 39.91, 116.43, 39.90, false)));
		BNavigatorActivity guide = controller.setup().get();
		idle(Duration.ofSeconds(1));
		guide.onBackPressed();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		guide.finish();
		controller.pause().stop().destroy();
		// Destroying the screen dismisses the dialog it left open.
		assertFalse(confirm.isShowing());
	}

	/** The bundle the SDK stand-in hands to the map's jump listener. */
	private static Bundle route(double startX, double startY, double endX, double endY, boolean gps) {
		// The array lets the anonymous listener hand the bundle out; jump[0] is read right after
		// launchNavigator, so the result is null unless onJumpToNavigator ran before that call
		// returned.
		final Bundle[] jump = new Bundle[1];
		BaiduNaviManager.getInstance().launchNavigator(null,
				new BNaviPoint(startX, startY, "起点", BNaviPoint.CoordinateType.BD09_MC),
				new BNaviPoint(endX, endY, "终点", BNaviPoint.CoordinateType.BD09_MC), 2, gps, 1,
				new BaiduNaviManager.OnStartNavigationListener() {
					public void onJumpToNavigator(Bundle configParams) {
						jump[0] = configParams;
					}

					// The downloader branch does nothing here.
					public void onJumpToDownloader() {
					}
				});
		return jump[0];
	}

	private String savedDestination() {
		List<RoutePlanNode> saved = ContinueNaviHistoryHelper.getInstance(app).getHistories();
		// Returns null unless exactly one entry is saved, so a duplicate save also keeps the
		// waitFor in the route test polling.
		return saved.size() == 1 ? saved.get(0).getName() : null;
	}

	private BNavigatorActivity guide(Bundle extras) {
		return guide(new Intent(app, BNavigatorActivity.class).putExtras(extras));
	}

	private BNavigatorActivity guide(Intent intent) {
		ActivityController<BNavigatorActivity> guide = Robolectric.buildActivity(BNavigatorActivity.class, intent);
		// Added before setup() so that a screen whose setup throws is still torn down.
		guides.add(guide);
		return guide.setup().get();
	}

	private static void touch(BNavigatorActivity guide) {
		// The event uses the current uptime as both its down time and its event time.
		long now = SystemClock.uptimeMillis();
		// The first child of android.R.id.content is the root of the layout the activity set.
		View content = ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
	}

	private static void assertIcon(int drawable, View view) {
		// getCreatedFromResId is the resource id the shadow recorded when the drawable was loaded.
		assertEquals(drawable, shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
	}

	private static List<String> texts(Dialog dialog) {
		List<String> texts = new ArrayList<String>();
		collect(dialog.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped along with its children, so hidden buttons never
		// appear in the list.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews, so each one adds its label and is not searched further.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static void click(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any text containing the string, ignoring case, so the exact
		// equals check below picks the button.
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(text)) {
				view.performClick();
				// Idles so the click's dismiss and finish work runs before the caller checks the
				// result.
				idle();
				return;
			}
		}
		// Fails the test when no view carries exactly this label.
		throw new AssertionError(text + " not in dialog");
	}
}
