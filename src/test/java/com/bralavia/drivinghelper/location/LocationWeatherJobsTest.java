/*
 * Runs location, speed, weather and update-check flows through the main screen and the recording
 * service, with GPS fixes simulated by Host.locate and cities set through the CityGeocoder shadow.
 * Each test rebuilds the service and the main activity in openMain and reads the results from the
 * singletons and from the last window added to the window manager. The static singletons are reset
 * before and after each test, because they would otherwise keep state and contexts from earlier
 * tests.
 */
package com.bralavia.drivinghelper.location;

import static com.bralavia.drivinghelper.Host.idle;
import static com.bralavia.drivinghelper.Host.locate;
import static com.bralavia.drivinghelper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.Host.CityGeocoder;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.hardware.LocationTracker;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.ReplacementServer;

/** Location, speed, GPS track, weather and update check, through the app's own joins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class)
public class LocationWeatherJobsTest {

	private Application app;
	private ActivityController<FunctionActivity> main;
	private ServiceController<MediaRecorderInBackService> service;

	@Before
	public void setUp() {
		ReplacementServer.ensureRunning();
		app = RuntimeEnvironment.getApplication();
		// The singletons keep the first context they saw: start each test with this one.
		LocationTracker.getInstance(app).stopLocating();
		// WeatherStore's singleton is cleared by reflection so the next getInstance call builds
		// one from this test's application.
		ReflectionHelpers.setStaticField(WeatherStore.class, "instance", null);
		// The geocoder city is static and shared, so it is cleared here and only set by the tests
		// that need a city.
		CityGeocoder.city = null;
		FunctionActivity.floatWindow = null;
	}

	@After
	public void tearDown() {
		if (main != null) {
			// The activity is taken through pause, stop and destroy so its callbacks run before
			// the next test starts.
			main.pause().stop().destroy();
		}
		// The service is destroyed only when its backgroundThread field has been set.
		if (service != null && ReflectionHelpers.getField(service.get(), "backgroundThread") != null) {
			service.destroy();
		}
		FunctionActivity.floatWindow = null;
		LocationTracker.getInstance(app).stopLocating();
	}

	@Test
	public void fixGivesPositionSpeedAndCity() {
		CityGeocoder.city = "上海市";
		openMain(false);
		locate(31.23, 121.47, 10f);

		LocationTracker tracker = LocationTracker.getInstance(app);
		assertEquals(31.23, tracker.getLatitude(), 1e-9);
		assertEquals(121.47, tracker.getLongitude(), 1e-9);
		// The tracker reports km/h: 10 m/s × 3.6 = 36.
		assertEquals(36.0, tracker.getSpeed(), 1e-3);	// 10 m/s
		assertEquals("上海市", WeatherStore.getInstance(app).getLocation());
		// the floating window's info lines show them
		waitFor(() -> "GPS:31.23,121.47".equals(text(R.id.text_gps)));
		assertEquals("36KM/H", text(R.id.text_speed));
	}

	@Test
	public void speedWithoutGpsSpeedComesFromTheDistanceBetweenFixes() {
		openMain(false);
		// Speed 0 in the first fix, and no speed in the second, make the tracker derive speed from
		// the distance between fixes.
		locate(60.0, 10.0, 0f);
		// one scan span (3 s) later, 0.001° of longitude east: 55.5 m at 60° N
		Location later = new Location(LocationManager.GPS_PROVIDER);
		later.setLatitude(60.0);
		later.setLongitude(10.001);
		// The first fix leaves elapsed realtime at 0, so 3×10^9 ns places the second fix 3 s
		// later.
		later.setElapsedRealtimeNanos(3000000000L);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(later);
		idle();
		// 55.5 m in 3 s is 18.5 m/s, and 18.5 × 3.6 gives 66.6 km/h.
		assertEquals(66.6, LocationTracker.getInstance(app).getSpeed(), 0.1);
	}

	@Test
	public void weatherOfTheLocatedCityIsStoredAndShown() {
		// The city is stored before the main screen opens, so the weather fetch started with it
		// asks for that city.
		WeatherStore.getInstance(app).setLocation("上海市");
		openMain(true);
		WeatherStore store = WeatherStore.getInstance(app);
		waitFor(() -> "6℃ ~ 14℃".equals(store.getTemperature()));	// 上海 in stubs/server/weather.txt
		waitFor(() -> "天气更新成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(42, store.getAirQuality().aqi);
		// The stored data time is a millisecond timestamp string; being under a minute old shows
		// it was set by this fetch.
		assertTrue(System.currentTimeMillis() - Long.parseLong(store.getCurrentDataTime()) < 60000);
		assertEquals("6℃ ~ 14℃", text(R.id.today_temperature));
		// The air quality line combines the level word with the AQI of 42 in parentheses.
		assertEquals("空气质量：优(42)", text(R.id.air_quality));
		// 多云 is icon b1.gif: downloaded, rounded and handed to the window as message 3
		waitFor(() -> store.getImagePath().endsWith("weatherIcon.jpg"));
	}

	@Test
	public void failedWeatherFetchShowsFailureAndStoresNothing() {
		WeatherStore.getInstance(app).setLocation("纽约");	// no weather key for it
		openMain(true);
		waitFor(() -> "天气更新失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// An empty data time shows that the failed fetch wrote nothing to the store.
		assertEquals("", WeatherStore.getInstance(app).getCurrentDataTime());
	}

	@Test
	public void olderVersionGetsUpdateNotification() {
		openMain(false);	// sends the update check with this build's versionCode 1
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The update notification is posted with id 1 once the server's reply arrives.
		waitFor(() -> shadowOf(manager).getNotification(1) != null);
		Notification update = shadowOf(manager).getNotification(1);
		assertEquals("有更新", update.tickerText.toString());
		// stubs/server/update.properties names the download
		assertEquals("http://www.vendor.example/dh/DrivingHelper.apk",
				shadowOf(update.contentIntent).getSavedIntent().getDataString());
	}

	/** Starts the main screen as from the boot screen; without network no weather thread fetches. */
	private ActivityController<FunctionActivity> openMain(boolean network) {
		// Without an active network the weather thread does not fetch; with one, the default
		// network is left in place.
		if (!network) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		// External storage is reported as mounted before the recording service is created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The service is only created, not started; its binder is registered so FunctionActivity's
		// bindService receives this instance.
		service = Robolectric.buildService(MediaRecorderInBackService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MediaRecorderInBackService.class), service.get().onBind(null));
		// setup() runs the main screen through to resume, and the idle then runs the work it
		// posted.
		main = Robolectric.buildActivity(FunctionActivity.class).setup();
		idle();
		return main;
	}

	private String text(int id) {
		// The last view added to the window manager is taken as the floating window holding the
		// info and weather lines.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		return ((TextView) views.get(views.size() - 1).findViewById(id)).getText().toString();
	}
}
