/*
 * Cancel-button callback for the guidance confirm dialog; it keeps the controller, but its onClick
 * body is empty, so guidance state is left untouched.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The confirm dialog's cancel button: guidance goes on (the dialog closes itself).
 */
class CancelClickListener implements BNDialog.OnNaviClickListener {

	final RouteGuideController controller;

	CancelClickListener(RouteGuideController controller) {
		this.controller = controller;
	}

	public void onClick() {
	}
}
