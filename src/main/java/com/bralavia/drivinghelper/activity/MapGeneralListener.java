/*
 * Reports map network and permission errors from the map SDK as toasts on the location activity;
 * every other code is ignored.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图网络与授权状态监听类
 */
public class MapGeneralListener implements MKGeneralListener {
	final MyLocationActivity activity;

	public MapGeneralListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetNetworkState(int iError) {
		// 2: 网络连接错误
		if (iError == 2) {
			activity.showToast("您的网络出错啦！");
		}
	}

	@Override
	public void onGetPermissionState(int iError) {
		// 300: 授权失败
		if (iError == 300) {
			activity.showToast("API KEY错误, 请检查！");
		}
	}
}
