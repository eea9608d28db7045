package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map engine manager (plain stand-in: no map engine or key service is
 * rebuilt). init accepts the listener and reports success.
 */
public class BMapManager {

	private final Context context;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
