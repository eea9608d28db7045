/*
 * Finishes SaveVideoActivity without setting a result, so the caller receives no chosen path.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

class SaveVideoCloseListener implements View.OnClickListener {
	final SaveVideoActivity saveVideoActivity;

	SaveVideoCloseListener(SaveVideoActivity saveVideoActivity) {
		this.saveVideoActivity = saveVideoActivity;
	}

	@Override
	public void onClick(View v) {
		saveVideoActivity.finish();
	}
}
