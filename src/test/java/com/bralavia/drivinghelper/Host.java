/*
 * Helpers shared by the Robolectric job tests: a Geocoder shadow whose answer a test sets, ways to
 * run the main looper, a polling wait for work done on background threads, and a simulated GPS
 * fix.
 */
package com.bralavia.drivinghelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part that the job tests share: its main looper, its location manager and geocoder. */
public class Host {

	/** The host's geocoder: every lookup finds the city the test sets. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Static and shared by every test that uses this shadow, so each test must set or clear
		 * it; null makes every lookup return an empty list.
		 */
		public static String city;

		@Implementation
		protected static boolean isPresent() {
			// Reporting a geocoder as present lets code that checks Geocoder.isPresent() go on to
			// call getFromLocation.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			List<Address> list = new ArrayList<Address>();
			if (city != null) {
				Address address = new Address(Locale.CHINA);
				address.setLocality(city);
				list.add(address);
			}
			return list;
		}
	}

	/**
	 * Runs everything already due on the main looper without moving the simulated clock.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the main looper's simulated clock on by the given time, running each task as it
	 * becomes due.
	 */
	public static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	/** Runs the main looper until the condition holds (background work posts back to it), 30 s at most. */
	public static void waitFor(BooleanSupplier condition) {
		// The 30 s limit is measured by the wall clock, since the waited-for work runs on real
		// background threads.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			// The condition is checked before the deadline, so one that becomes true on the last
			// pass still succeeds.
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// Sleeping gives background threads real time to finish and post back before the
				// looper is run again.
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The location manager reports a GPS fix taken now (speed in m/s), and the main looper runs. */
	public static void locate(double latitude, double longitude, float speed) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setSpeed(speed);
		// Stamping the fix with the current time makes it a fresh fix rather than an old one.
		fix.setTime(System.currentTimeMillis());
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling afterwards delivers the fix to the location listeners registered on the main
		// looper.
		idle();
	}
}
