/*
 * Broadcast receiver bound to the feedback activity. Its onReceive body is empty, so a delivered
 * intent changes nothing.
 */
package com.bralavia.drivinghelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FeedBackReceiver extends BroadcastReceiver {
	final MyFeedBackActivity activity;

	FeedBackReceiver(MyFeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	public void onReceive(Context context, Intent intent) {

	}
}
