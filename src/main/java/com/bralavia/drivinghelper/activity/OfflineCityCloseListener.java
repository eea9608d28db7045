/*
 * Closes the offline city screen by finishing that activity on any click of its view.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OfflineCityCloseListener implements OnClickListener {
	final OfflineCity city;

	OfflineCityCloseListener(OfflineCity city) {
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		city.finish();
	}
}
