/*
 * init always returns true and starts no map engine, unlike Baidu's manager.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map engine manager (plain stand-in: no map engine or key service is
 * rebuilt). init accepts the listener and reports success.
 */
public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}

	public void destroy() {
	}
}
