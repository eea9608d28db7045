/*
 * On each map touch, closes the drawer when visible is set, otherwise sets it, and hides the
 * result list; returning false lets the map still handle the touch.
 */
package com.bralavia.drivinghelper.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 地图触碰事件监听
 */
class MapTouchListener implements OnTouchListener {
	final MyLocationActivity activity;

	MapTouchListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (activity.visible) {
			activity.closeDrawer();
		} else
			activity.visible = true;
		activity.resultList.setVisibility(View.INVISIBLE);
		return false;
	}
}
