/*
 * Robolectric tests drive the map screen: a fix shows a marker and the geocoded city, typed text
 * searches near the fix, the picker chains province and city lists back through activity results,
 * offline city downloads keep their state, and the navigation popup checks the destination and
 * start. CityGeocoder is shadowed so that every fix geocodes to the city set in setUp, and
 * location permissions are granted so the screen can register for updates. openMap optionally
 * pushes a fix through locate, and the helpers read list rows, adapter records and popups for the
 * assertions.
 */
package com.bralavia.drivinghelper.map;

import static com.bralavia.drivinghelper.Host.idle;
import static com.bralavia.drivinghelper.Host.locate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.Host.CityGeocoder;
import com.bralavia.drivinghelper.activity.MyLocationActivity;
import com.bralavia.drivinghelper.activity.OfflineCity;
import com.bralavia.drivinghelper.adapter.CityDownloadAdapter;
import com.bralavia.drivinghelper.data.basedata.CityList;
import com.bralavia.drivinghelper.data.basedata.ProvinceList;
import com.bralavia.drivinghelper.entity.LocationRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Map screen, place search, city picker, offline maps and the navigation popup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class)
public class MapJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		CityGeocoder.city = "北京市";	// every fix lies in Beijing
		// Without these permissions the screen could not register the location listeners that
		// closedMapStopsLocatingAndIsLetGo counts.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@Test
	public void fixShowsMarkerAndCity() {
		MyLocationActivity map = openMap(true);
		MapView mapView = map.findViewById(R.id.bmapView);
		// The fix adds exactly one overlay, the my-location overlay.
		assertEquals(1, mapView.getOverlays().size());
		assertTrue(mapView.getOverlays().get(0) instanceof MyLocationOverlay);
		assertEquals("北京市", text(map, R.id.city_edit));
	}

	@Test
	public void typedPlaceListsNearbyMatchesAndTapShowsDetails() {
		MyLocationActivity map = openMap(true);
		// type sets the search box and idles, so the search its text change triggers runs and
		// answers.
		type(map, "站");
		ListView list = map.findViewById(R.id.resultlist);
		assertEquals(View.VISIBLE, list.getVisibility());
		// 北京西站 is more than 5 km from the fix
		assertEquals(Arrays.asList("北京站(北京市)", "北京南站(北京市)"), rows(list));

		// Taps the first row, which fills the box with the chosen name.
		list.performItemClick(null, 0, 0);
		idle();
		// the chosen name fills the box without starting a search of its own
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals("北京站", text(map, R.id.text_name));
		assertEquals("北京市东城区北京站街", text(map, R.id.text_add));
		assertEquals("12306", text(map, R.id.text_num));
		assertEquals("北京市", text(map, R.id.text_city));
		assertEquals(View.VISIBLE, map.findViewById(R.id.sliding_info).getVisibility());
		assertEquals("北京站", text(map, R.id.des));

		// touching the map closes the details drawer, which then hides
		idle(Duration.ofSeconds(1));
		map.findViewById(R.id.bmapView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, map.findViewById(R.id.sliding_info).getVisibility());
	}

	@Test
	public void eachSearchListsOnlyItsOwnPlacesAndNoMatchLeavesNoRows() {
		MyLocationActivity map = openMap(true);
		ListView list = map.findViewById(R.id.resultlist);
		type(map, "站");
		// typed key by key, each answer replaces the rows of the one before
		TextView des = map.findViewById(R.id.des);
		// setText and each append are separate text changes, each starting a search; only the rows
		// of the last search may remain.
		des.setText("王");
		des.append("府");
		des.append("井");
		idle();
		assertEquals(Arrays.asList("王府井步行街(北京市)"), rows(list));
		type(map, "没有这个地方");
		// A search with no match shows a toast, hides the list and empties its adapter.
		assertEquals("没有找到结果", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void cityPickerReturnsCityAndFindSearchesThere() {
		MyLocationActivity map = openMap(true);
		map.findViewById(R.id.city_edit).performClick();
		IntentForResult toProvinces = shadowOf(map).getNextStartedActivityForResult();
		// The city picker is started for a result with request code 1.
		assertEquals(1, toProvinces.requestCode);
		ProvinceList provinces = Robolectric.buildActivity(ProvinceList.class, toProvinces.intent).setup().get();
		ListView provinceList = provinces.findViewById(R.id.listview_province);

		// a province without cities answers with its own name
		clickRow(provinceList, "上海市");
		// Built from the province list's intent, CityList finishes at once and returns the
		// province name as cityname.
		CityList shanghai = Robolectric.buildActivity(CityList.class,
				shadowOf(provinces).getNextStartedActivityForResult().intent).setup().get();
		assertTrue(shanghai.isFinishing());
		assertEquals("上海市", shadowOf(shanghai).getResultIntent().getStringExtra("cityname"));

		clickRow(provinceList, "广东省");
		IntentForResult toCities = shadowOf(provinces).getNextStartedActivityForResult();
		// The province's id travels to the city list in the provinceid extra.
		assertEquals("44", toCities.intent.getStringExtra("provinceid"));
		CityList cities = Robolectric.buildActivity(CityList.class, toCities.intent).setup().get();
		clickRow((ListView) cities.findViewById(R.id.listview_city), "广州市");
		assertTrue(cities.isFinishing());
		// Each result is passed back by hand: the city list's answer to the province list, then
		// the province list's answer to the map.
		shadowOf(provinces).receiveResult(toCities.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		assertTrue(provinces.isFinishing());
		shadowOf(map).receiveResult(toProvinces.intent, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
		assertEquals("广州市", text(map, R.id.city_edit));

		// typing searches near the fix in Beijing; "find" searches the chosen city
		type(map, "广州塔");
		// Typing searches near the Beijing fix, so a place in the chosen city is not found there.
		assertEquals("没有找到结果", ShadowToast.getTextOfLatestToast());
		map.findViewById(R.id.find).performClick();
		idle();
		assertEquals(Arrays.asList("广州塔(广州市)"), rows((ListView) map.findViewById(R.id.resultlist)));

		// a place that only other cities have: their number, and no rows
		type(map, "外滩");
		map.findViewById(R.id.find).performClick();
		idle();
		// For a name only other cities have, the toast gives how many cities have it and the list
		// stays empty.
		assertEquals("1 个城市有该地名", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) map.findViewById(R.id.resultlist)).getAdapter().getCount());
	}

	@Test
	public void offlineMapsDownloadToDonePauseAndDelete() {
		MyLocationActivity map = openMap(false);
		map.findViewById(R.id.download).performClick();
		Intent toOffline = shadowOf(map).getNextStartedActivity();
		assertEquals(OfflineCity.class.getName(), toOffline.getComponent().getClassName());
		OfflineCity offline = Robolectric.buildActivity(OfflineCity.class, toOffline).setup().get();
		CityDownloadAdapter adapter = offline.cityAdapter;
		// Groups are found by name, so the test does not depend on where a province sits in the
		// list.
		int g = group(adapter, "广东省");
		assertEquals("广州市", record(adapter, g, 0).cityName);
		assertEquals("深圳市", record(adapter, g, 1).cityName);

		View guangzhou = adapter.getChildView(g, 0, false, null, offline.cityListView);
		guangzhou.findViewById(R.id.item_start_img).performClick();
		// Starting Guangzhou sets state 2 at once; six seconds of looper time carry it to state 4
		// and the done text.
		assertEquals(2, record(adapter, g, 0).downloadState);
		idle(Duration.ofSeconds(6));
		assertEquals(4, record(adapter, g, 0).downloadState);
		assertEquals("已完成", text(adapter.getChildView(g, 0, false, null, offline.cityListView), R.id.percent));

		View shenzhen = adapter.getChildView(g, 1, false, null, offline.cityListView);
		shenzhen.findViewById(R.id.item_start_img).performClick();
		idle(Duration.ofMillis(1200));
		// A second tap 1.2 seconds after starting leaves Shenzhen in state 3 at 20 percent.
		shenzhen.findViewById(R.id.item_start_img).performClick();
		idle(Duration.ofSeconds(3));
		assertEquals(3, record(adapter, g, 1).downloadState);
		assertEquals(20, record(adapter, g, 1).progress);

		// reopened, the list shows each city's saved state and percentage
		OfflineCity again = Robolectric.buildActivity(OfflineCity.class, toOffline).setup().get();
		assertEquals(4, record(again.cityAdapter, g, 0).downloadState);
		assertEquals(100, record(again.cityAdapter, g, 0).progress);
		assertEquals(3, record(again.cityAdapter, g, 1).downloadState);
		assertEquals(20, record(again.cityAdapter, g, 1).progress);

		// Delete resets the city to state 0, and a third opening shows state 0 with progress 0, so
		// the reset is stored too.
		again.cityAdapter.getChildView(g, 1, false, null, again.cityListView).findViewById(R.id.item_delete).performClick();
		assertEquals(0, record(again.cityAdapter, g, 1).downloadState);
		OfflineCity third = Robolectric.buildActivity(OfflineCity.class, toOffline).setup().get();
		assertEquals(0, record(third.cityAdapter, g, 1).downloadState);
		assertEquals(0, record(third.cityAdapter, g, 1).progress);
	}

	@Test
	public void navigationPopupAndGoButtonCheckDestinationCityAndStart() {
		MyLocationActivity map = openMap(false);
		// Without a destination, both the popup's start button and the go button only toast that
		// information is missing.
		map.findViewById(R.id.start).performClick();
		View popup = latestPopup().getContentView();
		popup.findViewById(R.id.window_start_button).performClick();
		assertEquals("相关信息不完整", ShadowToast.getTextOfLatestToast());
		map.findViewById(R.id.start_go).performClick();
		assertEquals("相关信息不完整", ShadowToast.getTextOfLatestToast());

		// a city from the picker and a destination found there, but no fix yet
		map.findViewById(R.id.start).performClick();
		latestPopup().getContentView().findViewById(R.id.change_text).performClick();
		IntentForResult toProvinces = shadowOf(map).getNextStartedActivityForResult();
		assertEquals(ProvinceList.class.getName(), toProvinces.intent.getComponent().getClassName());
		// The picker's answer is passed back directly as an intent carrying cityname.
		shadowOf(map).receiveResult(toProvinces.intent, Activity.RESULT_OK, new Intent().putExtra("cityname", "北京市"));
		type(map, "北京站");
		map.findViewById(R.id.find).performClick();
		idle();
		((ListView) map.findViewById(R.id.resultlist)).performItemClick(null, 0, 0);
		idle();

		map.findViewById(R.id.start).performClick();
		popup = latestPopup().getContentView();
		assertEquals("北京市", text(popup, R.id.my_city_text));
		popup.findViewById(R.id.window_start_button).performClick();
		// With a destination but no fix, both buttons toast that the start position is unknown.
		assertEquals("未定位到起点位置", ShadowToast.getTextOfLatestToast());
		map.findViewById(R.id.start_go).performClick();
		assertEquals("未定位到起点位置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closedMapStopsLocatingAndIsLetGo() {
		ActivityController<MyLocationActivity> controller = Robolectric.buildActivity(MyLocationActivity.class).setup();
		ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		// setup registers a location listener and destroy removes it, clearing the static
		// currentInstance as well.
		assertFalse(locations.getLocationUpdateListeners().isEmpty());
		controller.pause().stop().destroy();
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
		assertNull(MyLocationActivity.currentInstance);
	}

	private MyLocationActivity openMap(boolean withFix) {
		MyLocationActivity map = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
		if (withFix) {
			// Pushed after setup, so the screen's own listener receives the fix.
			locate(39.9100, 116.4040, 0);	// 天安门
		}
		return map;
	}

	private static void type(Activity map, String text) {
		((TextView) map.findViewById(R.id.des)).setText(text);
		idle();
	}

	private static void clickRow(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				// The row's index serves as both position and id; a name missing from the list
				// fails the test with an AssertionError.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built with getView and read as a TextView, the same way the list draws
			// it.
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	private static int group(CityDownloadAdapter adapter, String name) {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			// Scans the groups for the record whose cityName matches and fails the test if there
			// is none.
			if (name.equals(((LocationRecord) adapter.getGroup(i)).cityName)) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static LocationRecord record(CityDownloadAdapter adapter, int group, int child) {
		// Reads the adapter's children list directly, so states and progress are checked without
		// building row views.
		return adapter.children.get(group).get(child);
	}

	private PopupWindow latestPopup() {
		return shadowOf(app).getLatestPopupWindow();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
