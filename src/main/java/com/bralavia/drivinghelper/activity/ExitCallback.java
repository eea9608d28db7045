/*
 * Ends the whole process when notified: it first stops the activity's recorder, then calls
 * System.exit with status 0.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class ExitCallback implements ChangeListener
{

	final FunctionActivity activity;

	ExitCallback(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onChanged()
	{
		activity.stopRecorder();
		System.exit(0);
	}

}
