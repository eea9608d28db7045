/*
 * Finishes SoftStateActivity when the attached view is clicked, without setting a result.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

class SoftStateCloseListener implements View.OnClickListener {
	final SoftStateActivity softStateActivity;

	SoftStateCloseListener(SoftStateActivity softStateActivity) {
		this.softStateActivity = softStateActivity;
	}

	@Override
	public void onClick(View v) {
		softStateActivity.finish();
	}
}
