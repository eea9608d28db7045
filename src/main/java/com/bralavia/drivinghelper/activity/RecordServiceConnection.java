/*
 * Links FunctionActivity to the recording service: the binder is cast to ServiceBinder, its
 * service is stored on the activity, and isServiceBound follows the connection state.
 */
package com.bralavia.drivinghelper.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.bralavia.drivinghelper.service.ServiceBinder;

/**
 * On bind, stores the service, starts the weather thread through code 17, dismisses the floating
 * window, then starts the preview.
 */
class RecordServiceConnection implements ServiceConnection
{
	final FunctionActivity activity;

	RecordServiceConnection(final FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onServiceConnected(ComponentName className,
	        IBinder service)
	{
		activity.isServiceBound = true;
		// The cast assumes the binder comes from this app's own service in the same process; any
		// other binder type throws ClassCastException.
		ServiceBinder binder = (ServiceBinder) service;
		// Set before code 17 is sent, so the handler cases that check recordService find it bound.
		activity.recordService = binder.getService();
		Message msg = activity.handler.obtainMessage();
		msg.what = 17;
		activity.handler.sendMessage(msg);
		activity.dismissFloatingWindow();
		//开启
		activity.startPreview();

	}

	public void onServiceDisconnected(ComponentName name)
	{
		// Only the flag is cleared; recordService keeps its last value.
		activity.isServiceBound = false;
	}

}
