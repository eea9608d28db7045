package com.bralavia.drivinghelper.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.hardware.LocationTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Location, speed, GPS track, weather and update check (issue 5), through the app's own joins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationWeatherJobsTest.CityGeocoder.class)
public class LocationWeatherJobsTest {

	/** The host's geocoder: every lookup finds the address the test sets. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		static Address address;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			List<Address> list = new ArrayList<Address>();
			if (address != null) {
				list.add(address);
			}
			return list;
		}
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// The singletons keep the first context they saw; start each test with this one.
		LocationTracker.getInstance(app).stopLocating();
		Field store = WeatherStore.class.getDeclaredField("intance");
		store.setAccessible(true);
		store.set(null, null);
		CityGeocoder.address = null;
	}

	@After
	public void tearDown() {
		LocationTracker.getInstance(app).stopLocating();
	}

	@Test
	public void fixGivesPositionSpeedAndCity() {
		CityGeocoder.address = new Address(Locale.CHINA);
		CityGeocoder.address.setLocality("上海市");
		LocationTracker tracker = LocationTracker.getInstance(app);
		tracker.startLocating();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		fix.setSpeed(10f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(31.23, tracker.getLatitude(), 1e-9);
		assertEquals(121.47, tracker.getLongitude(), 1e-9);
		assertEquals(36.0, tracker.getSpeed(), 1e-3);	// 10 m/s
		assertEquals("上海市", WeatherStore.getInstance(app).getLocation());
	}
}
