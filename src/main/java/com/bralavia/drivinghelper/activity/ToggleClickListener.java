package com.bralavia.drivinghelper.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{
	final MyLocationActivity activity;
	ToggleClickListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View arg0) {
		// Any click starts navigation through the activity; the clicked view is ignored.
		activity.launchNavigation();	
	}
}
