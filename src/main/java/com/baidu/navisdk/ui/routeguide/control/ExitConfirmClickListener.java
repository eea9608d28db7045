/*
 * Confirm-button callback for the exit dialog; it ends guidance through the controller's
 * exitDialogConfirm, which the confirm dialog's confirm button also uses.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The exit dialog's confirm button: leaves guidance.
 */
class ExitConfirmClickListener implements BNDialog.OnNaviClickListener {

	final RouteGuideController controller;

	ExitConfirmClickListener(RouteGuideController controller) {
		this.controller = controller;
	}

	public void onClick() {
		controller.exitDialogConfirm();
	}
}
