/*
 * Closes the FunctionActivity when notified, by calling finish on the activity given at
 * construction.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class CloseCallback implements ChangeListener
{

	final FunctionActivity activity;

	CloseCallback(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onChanged()
	{
		activity.finish();
	}

}
