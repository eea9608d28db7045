/*
 * When notified, posts message 101 to the activity's handler, where startCameraAndSensors runs on
 * the handler's thread.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Message;

import com.bralavia.drivinghelper.callback.ChangeListener;

class RefreshCallback implements ChangeListener
{

	final FunctionActivity activity;

	RefreshCallback(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onChanged()
	{
		Message msg = activity.handler.obtainMessage();
		msg.what = 101;
		activity.handler.sendMessage(msg);
	}

}
