/*
 * Confirm-button callback for the guidance confirm dialog; each click goes to the controller's
 * exitDialogConfirm, the same method the exit dialog's confirm button calls.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The confirm dialog's confirm button: ends guidance.
 */
class ConfirmClickListener implements BNDialog.OnNaviClickListener {

	final RouteGuideController controller;

	ConfirmClickListener(RouteGuideController controller) {
		this.controller = controller;
	}

	public void onClick() {
		controller.exitDialogConfirm();
	}
}
