package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.hardware.ShakeListener;

/**
 * Shake listener that ignores every shake.
 */
class NoopCallback implements ShakeListener
{
	final FunctionActivity activity;

	NoopCallback(final FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onShake()
	{
	}

}
