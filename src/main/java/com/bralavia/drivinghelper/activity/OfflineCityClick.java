/*
 * Click handler that opens the OfflineCity screen from the location activity with a plain intent
 * carrying no extras.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.view.View;

/**
 * 城市界面跳转
 */
class OfflineCityClick implements View.OnClickListener{
	final MyLocationActivity activity;
	OfflineCityClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View v) {
		Intent offlineMapActivity = new Intent(activity,
				OfflineCity.class);
		activity.startActivity(offlineMapActivity);
	}
}
