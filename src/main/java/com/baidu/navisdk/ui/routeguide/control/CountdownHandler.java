/*
 * Main-looper handler that drives the exit countdown. Each message 1 lowers the controller's
 * countdownSeconds, rewrites both the text view and the dialog message, and reposts itself one
 * second later. When the count reaches zero, it closes the dialog and runs the controller's
 * timeout exit. It shares countdownDialog and countdownSeconds with the controller and with the
 * dialog listeners.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.util.jar.JarUtils;
import com.bralavia.drivingassistant720.R;

/**
 * Ticks the countdown dialog once a second (message 1); at 0 the dialog closes and the
 * controller's exit timeout runs.
 */
class CountdownHandler extends Handler {

	final RouteGuideController controller;

	CountdownHandler(RouteGuideController controller) {
		// Bound to the main looper, so ticks touch views on the UI thread whichever thread builds
		// the handler.
		super(Looper.getMainLooper());
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null dialog means the countdown was dismissed, so a late tick stops here without
		// reposting.
		if (msg.what != 1 || controller.countdownDialog == null) {
			return;
		}
		controller.countdownSeconds--;
		// Example: starting at 3, the first two ticks show 2 and 1, and the third reaches 0 and
		// exits.
		if (controller.countdownSeconds > 0) {
			// When pRGLocateMode is 2, the demo format string is used.
			String message = JarUtils.getResources().getString(
					BNavConfig.pRGLocateMode == 2 ? R.string.nav_countdown_demo_format
							: R.string.nav_countdown_format, controller.countdownSeconds);
			controller.countdownText.setText(message);
			controller.countdownDialog.setContentMessage(message);
			sendEmptyMessageDelayed(1, 1000);
		} else {
			controller.dismissCountdownDialog();
			controller.exitDialogTimeOut();
		}
	}
}
