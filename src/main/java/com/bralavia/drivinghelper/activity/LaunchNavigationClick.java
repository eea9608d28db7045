/*
 * Ties a clickable view to one MyLocationActivity instance, so clicking it runs that activity's
 * launchNavigation on the UI thread.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

class LaunchNavigationClick implements View.OnClickListener{
	final MyLocationActivity activity;
	LaunchNavigationClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View arg0) {
		// Any click starts navigation through the activity; the clicked view is ignored.
		activity.launchNavigation();	
	}
}
