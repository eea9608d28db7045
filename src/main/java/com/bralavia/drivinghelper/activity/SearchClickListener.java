/*
 * Search button handler. It clears previous results, then starts a POI search in the current city
 * for the destination text or, if the text is empty, hides the result list.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

/**
 * 搜索事件
 * 
 */
class SearchClickListener implements View.OnClickListener{

	final MyLocationActivity activity;

	SearchClickListener(MyLocationActivity myLocationActivity) {
		activity = myLocationActivity;
	}

	public void onClick(View v) {
		activity.data.clear();
		// When drawerEnabled is false the list is hidden and the flag is set back to true before
		// searching.
		if (activity.drawerEnabled) {
		} else {
			activity.resultList.setVisibility(View.INVISIBLE);
			activity.drawerEnabled = true;
		}

		/**
		 * 搜索条件为空，直接返回
		 */
		if (activity.des.getText().toString().equals("")) {
			activity.resultList.setVisibility(View.INVISIBLE);
		} else {
			activity.search.poiSearchInCity(activity.cityName,
					activity.des.getText().toString());
			// Setting drawerEnabled to false makes the text watcher skip its next change instead
			// of searching again.
			activity.drawerEnabled = false;
		}
	}
}
