/*
 * Walks the app from its launcher the way a user would: each screen is built and set up, its
 * visible texts are printed, and it is then given simulated time until it starts another activity.
 * The chain ends when no next activity appears within about 10 s or after ten screens. Drawing and
 * PNG output depend on the native graphics mode of the host.
 */
package com.bralavia.drivinghelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its user would, with Robolectric as the Android host: the replacement server
 * up, the app created from its manifest, the launcher activity started, and every screen it moves
 * on to shown in turn. For each screen it prints the activity's name and the texts of its views,
 * and saves a PNG under target/ when the host draws natively (-Dstart.graphicsMode=NATIVE, x86_64).
 * Not a test: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The replacement server must be running before the first screen does any network work.
		server.ReplacementServer.ensureRunning();
		Application app = RuntimeEnvironment.getApplication();
		// A missing launcher intent leaves intent null, and the loop then never runs.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The ten-screen cap ends the walk even when screens keep starting one another in a cycle.
		for (int screen = 0; intent != null && screen < 10; screen++) {
			// The next screen's class is looked up by name from the intent's component, so only
			// explicit intents can be followed.
			Class<?> type = Class.forName(intent.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
			show(controller.get());
			// Cleared here so the inner loop waits for a start that happens after this screen has
			// been shown.
			intent = null;
			// Let the screen run (animations, posts) for up to 10 s, as a device draws and waits.
			for (int tick = 0; tick < 200 && intent == null; tick++) {
				// Each tick draws the whole window into an offscreen 480x800 bitmap, so code that
				// runs while drawing gets to run as it would on screen.
				controller.get().getWindow().getDecorView().draw(new Canvas(
						Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
				// 200 ticks of 50 ms each give the 10 s limit on the main looper's simulated
				// clock.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				intent = shadowOf(app).getNextStartedActivity();
				// Starts without a component, such as a system settings action, are skipped
				// because Class.forName needs a class name.
				while (intent != null && intent.getComponent() == null) {
					intent = shadowOf(app).getNextStartedActivity();
				}
			}
		}
	}

	private static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== Screen: " + activity.getClass().getName());
		printTexts(root, "   ");
		// The picture is only made when the robolectric.graphicsMode system property is NATIVE;
		// otherwise only the texts are printed.
		if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
			// Measuring and laying out at exactly 480x800 gives the decor view the size of the
			// bitmap it is drawn into.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// FileOutputStream throws if the target directory does not exist, which fails the
			// whole run.
			File png = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   (picture: " + png + ")");
		}
	}

	/**
	 * Prints every visible TextView in the tree, depth first; a hidden view hides its whole
	 * subtree, and indent is passed down unchanged, so the output stays flat.
	 */
	private static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// The text is used if non-empty, otherwise the hint in parentheses, otherwise nothing;
			// for example, an empty field with hint "Name" prints as "(Name)".
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "(" + text.getHint() + ")" : "";
			if (shown.length() > 0) {
				System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), indent);
			}
		}
	}
}
