package com.bralavia.drivinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
		assertEquals(BootScreen.class.getName(), launch.getComponent().getClassName());

		Activity splash = Robolectric.buildActivity(BootScreen.class, launch).setup().get();
		for (int i = 0; i < 40 && !splash.isFinishing(); i++) {
			splash.getWindow().getDecorView().invalidate();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		while (next.getComponent() == null) {
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
	}
}
