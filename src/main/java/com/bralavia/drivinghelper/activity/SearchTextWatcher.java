/*
 * Starts a POI search in the current city when the destination text changes. It shares the
 * drawerEnabled flag with the search button to decide whether a given change should search.
 */
package com.bralavia.drivinghelper.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文本改变监听
 */
class SearchTextWatcher implements TextWatcher{
	final MyLocationActivity activity;
	SearchTextWatcher(MyLocationActivity myLocationActivity){activity = myLocationActivity;}

	public void afterTextChanged(Editable arg0) {
		// data is cleared on every change, including the ones that skip the search.
		activity.data.clear();
		// A false flag skips one change and resets the flag to true. Each search sets it false
		// again, so searches alternate with skipped edits: typing a then b searches on a and skips
		// b.
		if (!activity.drawerEnabled) {
			activity.drawerEnabled = true;
		} else {
			if (activity.des.getText().toString().equals("")) {
				activity.resultList.setVisibility(View.INVISIBLE);
			} else {
				activity.search.poiSearchInCity(activity.cityName,
						activity.des.getText().toString());
				activity.drawerEnabled = false;
			}
		}
	}

	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}
}
