/*
 * Moves the update-check reply into FunctionActivity's handler, so it is processed on the
 * handler's thread whichever thread calls onResult.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Message;

import com.bralavia.drivinghelper.utils.ResultCallback;

/**
 * Hands the reply of the update check (RequestTask mode 9) to FunctionActivity's handler as code 16.
 */
class UpdateCheckCallback implements ResultCallback
{
	final FunctionActivity activity;

	UpdateCheckCallback(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onResult(Object newResult)
	{
		Message msg = activity.handler.obtainMessage();
		msg.what = 16;
		// The reply object is forwarded untouched in msg.obj.
		msg.obj = newResult;
		activity.handler.sendMessage(msg);
	}

}
