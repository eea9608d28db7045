/*
 * Broadcast receiver that keeps a reference to a FixPwdActivity; its onReceive is empty, so every
 * broadcast it gets is ignored.
 */
package com.bralavia.drivinghelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FixPwdReceiver extends BroadcastReceiver
{

	final FixPwdActivity activity;

	FixPwdReceiver(FixPwdActivity fixPwdActivity)
	{
		this.activity = fixPwdActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}

}
