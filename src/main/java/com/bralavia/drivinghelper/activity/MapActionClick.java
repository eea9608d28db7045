/*
 * Click handler that asks the location activity to open its province list, regardless of which
 * view was clicked.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

/**
 * 地图事件
 */
class MapActionClick implements View.OnClickListener{
	final MyLocationActivity activity;
	MapActionClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View arg0) {
		activity.openProvinceList();
	}
}
