/*
 * Turns each battery-change broadcast into a what=1 message whose obj is a PowerSource and sends
 * it to the handler given at construction; with a null handler, broadcasts are ignored.
 */
package com.bralavia.drivinghelper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;

/**
 * The battery broad cast receiver receive the broadcast of system battery 
 * state's being changed and check whether the phone is charging and use what
 * mode to charge it even the charge been disconnected.
 * 
 *
 */
public class BatteryReceiver extends BroadcastReceiver {

	private Handler handler;

	public BatteryReceiver(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Register this receiver with the returned filter so it hears ACTION_BATTERY_CHANGED.
	 */
	public IntentFilter createFilter() {
		return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//向Handler汇报当前电源状态
		Message msg;
		if (handler != null) {
			// A missing EXTRA_PLUGGED reads as 0 and maps to Disconnect; any plug type other than
			// AC and USB, such as wireless, maps to Unkown.
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			msg = handler.obtainMessage();
			msg.what = 1;
			switch (plugged) {
			case 0:
				msg.obj = PowerSource.Disconnect;
				break;
			case BatteryManager.BATTERY_PLUGGED_AC:
				msg.obj = PowerSource.AC;
				break;
			case BatteryManager.BATTERY_PLUGGED_USB:
				msg.obj = PowerSource.USB;
				break;
			default:
				msg.obj = PowerSource.Unkown;
				break;
			}
			handler.sendMessage(msg);
		}
	}
}
