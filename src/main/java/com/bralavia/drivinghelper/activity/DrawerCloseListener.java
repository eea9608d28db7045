/*
 * Hides the location activity's sliding info panel each time the sliding drawer finishes closing.
 * INVISIBLE keeps the panel's layout space reserved.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 抽屉关闭监听
 */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener{
	final MyLocationActivity activity;
	DrawerCloseListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onDrawerClosed() {
		activity.mSlidingInfo.setVisibility(View.INVISIBLE);		
	}
}
