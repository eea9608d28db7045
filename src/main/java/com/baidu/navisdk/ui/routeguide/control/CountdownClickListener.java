/*
 * Button callback for the countdown dialog that halts the exit countdown.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The countdown dialog's button: stops the countdown, so guidance is not left.
 */
class CountdownClickListener implements BNDialog.OnNaviClickListener {

	final RouteGuideController controller;

	CountdownClickListener(RouteGuideController controller) {
		this.controller = controller;
	}

	public void onClick() {
		// Pending message 1 is removed first so CountdownHandler cannot tick again and reach
		// exitDialogTimeOut after the dialog is gone.
		controller.handler.removeMessages(1);
		controller.dismissCountdownDialog();
	}
}
