/*
 * Reacts to the navigation SDK's start events. A jump to the navigator opens BNavigatorActivity
 * with the SDK's configuration bundle copied into the intent extras, while the downloader event is
 * ignored.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

/**
 * 导航跳转监听
 */
class NavigationJumpListener implements BaiduNaviManager.OnStartNavigationListener{
	final MyLocationActivity activity;
	NavigationJumpListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}

	public void onJumpToDownloader() {
		
	}

	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent(activity, BNavigatorActivity.class);
		intent.putExtras(configParams);
		activity.startActivity(intent);	
	}
}
