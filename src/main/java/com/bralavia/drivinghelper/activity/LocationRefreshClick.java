/*
 * Refresh click handler that restarts locating through the activity and, when a default POI
 * exists, shows its details immediately.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

/**
 * 定位监听
 */
class LocationRefreshClick implements View.OnClickListener{
	final MyLocationActivity activity;
	LocationRefreshClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View v) {
		activity.startLocating();
		if (activity.defaultPoi != null) {
			activity.showPoiDetails(activity.defaultPoi);
		}	
	}
}
