/*
 * Service whose whole job is to keep a NetworkChangeReceiver registered for connectivity
 * broadcasts from onCreate until onDestroy.
 */
package com.bralavia.drivinghelper.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * 后台服务：监听网络变化，由NetworkChangeReceiver通知各个界面
 */
public class BackServer extends Service {

	private NetworkChangeReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means a bind request gets no interface; the service has to be started to
		// run.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NetworkChangeReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// Removes the same receiver instance registered in onCreate, before the service itself is
		// torn down.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
