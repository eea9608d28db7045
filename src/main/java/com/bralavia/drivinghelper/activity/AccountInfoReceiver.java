/*
 * Broadcast receiver made for the AccountInfo activity; it keeps a reference to that activity, but
 * its onReceive body is empty, so received intents change nothing.
 */
package com.bralavia.drivinghelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AccountInfo's receiver for its broadcast action; like FixPwdReceiver, it changes nothing.
 */
class AccountInfoReceiver extends BroadcastReceiver
{

	final AccountInfo activity;

	AccountInfoReceiver(AccountInfo accountInfo)
	{
		this.activity = accountInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}

}
