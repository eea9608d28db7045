package com.baidu.location;

/**
 * Stand-in (hand-on) for the Baidu Location SDK's listener: LocationClient calls it with each fix.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
