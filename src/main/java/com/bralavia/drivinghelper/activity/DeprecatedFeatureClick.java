/*
 * Click handler that answers every tap by asking the location activity to show a toast saying the
 * feature is deprecated.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

class DeprecatedFeatureClick implements View.OnClickListener{
	final MyLocationActivity activity;
	DeprecatedFeatureClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}

	public void onClick(View v) {
		activity.showToast("该功能已废弃");	
	}
}
