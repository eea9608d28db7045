package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's network and key state callback (plain stand-in).
 */
public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
