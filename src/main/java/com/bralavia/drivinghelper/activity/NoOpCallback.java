/*
 * Change listener for the button of the forgot-password result dialog. onChanged is empty, so
 * pressing the button runs no extra action.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class NoOpCallback implements ChangeListener {
	final ForgetPasswordResponse forgetPwdResponse;

	NoOpCallback(ForgetPasswordResponse forgetPwdResponse) {
		this.forgetPwdResponse = forgetPwdResponse;
	}

	@Override
	public void onChanged() {

	}
}
