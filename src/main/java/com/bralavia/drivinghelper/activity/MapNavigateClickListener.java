/*
 * Runs the go button in two phases: with autoLocate off it centres on the selected POI and sets
 * autoLocate and requestingLocation, so the next click launches navigation, or starts locating if
 * requestingLocation was cleared meanwhile.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 去目的地按钮的监听器
 */
class MapNavigateClickListener implements OnClickListener {
	final MyLocationActivity activity;

	MapNavigateClickListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.autoLocate) {
			if (activity.requestingLocation)
				activity.launchNavigation();
			else
				activity.startLocating();
		} else {
			if (activity.selectedPoi != null) {
				activity.mapController.animateTo(activity.selectedPoi.pt);
				activity.showPoiDetails(activity.selectedPoi);
				activity.startGoButton.setText("到这里去..");
				activity.autoLocate = true;
				activity.requestingLocation = true;
				activity.refreshOverlays();
			} else {
				// With no POI chosen, both flags stay off and only the hint appears.
				Toast.makeText(activity, "请在上面搜索框中搜索目的地！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
