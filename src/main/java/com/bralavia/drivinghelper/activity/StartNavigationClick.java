package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.navisdk.BaiduNaviManager;

/**
 * 是否引导
 */
class StartNavigationClick implements View.OnClickListener{
	final MyLocationActivity activity;
	StartNavigationClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View v) {
		// Both branches open the popup. The toast appears only while navigating and the engine
		// check passes.
		if (activity.navigating
				&& BaiduNaviManager.getInstance().checkEngineStatus(
						activity.getApplicationContext())) {
			Toast.makeText(activity, "let's go !", Toast.LENGTH_SHORT).show();
			activity.showPopupWindow();
		} else {
			activity.showPopupWindow();
		}	
	}
}
