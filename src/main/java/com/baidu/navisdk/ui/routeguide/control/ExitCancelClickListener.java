/*
 * Cancel-button callback for the exit dialog; a click only calls the controller's
 * dismissExitDialog, so guidance continues and no exit path runs.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The exit dialog's cancel button: closes the dialog and drops it.
 */
class ExitCancelClickListener implements BNDialog.OnNaviClickListener {

	final RouteGuideController controller;

	ExitCancelClickListener(RouteGuideController controller) {
		this.controller = controller;
	}

	public void onClick() {
		controller.dismissExitDialog();
	}
}
