/*
 * Checks the launch path from the manifest: the launcher activity is the splash, and after its
 * fade-in it finishes and starts the login page.
 */
package com.bralavia.drivinghelper;

import static com.bralavia.drivinghelper.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bralavia.drivinghelper.activity.BootScreen;
import com.bralavia.drivinghelper.activity.LoginPageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app from its manifest starts its launcher, the splash, which leads a new user to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenLogin() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Reading the class name from the manifest's launch intent proves which activity is the
		// launcher rather than assuming it.
		assertEquals(BootScreen.class.getName(), launch.getComponent().getClassName());

		// Building from the launch intent gives the splash the same intent it receives on a
		// device.
		Activity splash = Robolectric.buildActivity(BootScreen.class, launch).setup().get();
		// Two seconds leave a margin past the fade-in for the start and finish to be posted and
		// run.
		idle(Duration.ofSeconds(2));	// the fade-in takes 1 s
		assertTrue(splash.isFinishing());
		// getNextStartedActivity consumes the oldest recorded start, which here is the only one
		// the splash made.
		assertEquals(LoginPageActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
