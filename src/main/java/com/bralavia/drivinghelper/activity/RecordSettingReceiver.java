package com.bralavia.drivinghelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts for the record settings screen while holding that activity; onReceive does
 * nothing with any intent.
 */
class RecordSettingReceiver extends BroadcastReceiver {
	final RecordSetting activity;

	RecordSettingReceiver(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
