/*
 * Started service that registers a BatteryReceiver once, as long as the "autoOrNo" flag in the
 * "SaveFlag" preferences is true (default true). registered stops repeated start commands from
 * registering the receiver twice, and onDestroy uses it to decide whether to unregister. The
 * receiver is given this service's handler.
 */
package com.bralavia.drivinghelper.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.bralavia.drivinghelper.utils.BatteryReceiver;

public class BootServer extends Service {
	private BatteryReceiver receiver;
	private Handler handler = new BootServerHandler(this);
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	static boolean bootScreenStarted;
	/**电源监听已注册*/
	private boolean registered;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences("SaveFlag", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		receiver = new BatteryReceiver(handler);
		// Static, so resetting it here affects every reader of the flag.
		bootScreenStarted = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (registered) {
			unregisterReceiver(receiver);
		}
	} 

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The preference is read on each start until registration happens. Turning it off
		// afterwards does not unregister the receiver before onDestroy.
		if (!registered && prefs.getBoolean("autoOrNo", true)) {
			registerReceiver(receiver, receiver.createFilter());
			registered = true;
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
