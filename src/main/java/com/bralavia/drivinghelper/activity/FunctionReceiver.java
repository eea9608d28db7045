/*
 * Broadcast receiver that keeps a reference to a FunctionActivity; its onReceive is empty, so
 * every broadcast it gets is ignored.
 */
package com.bralavia.drivinghelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FunctionReceiver extends BroadcastReceiver
{

	final FunctionActivity activity;

	FunctionReceiver(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	public void onReceive(Context context, Intent intent)
	{
	}

}
