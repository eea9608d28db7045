/*
 * A broadcast receiver tied to RemindActivity whose onReceive does nothing, so any broadcast it
 * receives has no effect.
 */
package com.bralavia.drivinghelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemindReceiver extends BroadcastReceiver {
	final RemindActivity remindActivity;

	RemindReceiver(RemindActivity remindActivity) {
		this.remindActivity = remindActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
