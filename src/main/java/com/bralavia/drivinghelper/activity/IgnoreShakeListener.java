/*
 * Holds the FunctionActivity it is given but never reads it; onShake has an empty body, so
 * installing this listener turns shake reactions off.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.hardware.ShakeListener;

/**
 * Shake listener that ignores every shake.
 */
class IgnoreShakeListener implements ShakeListener
{
	final FunctionActivity activity;

	IgnoreShakeListener(final FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onShake()
	{
	}

}
