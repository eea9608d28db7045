package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.hardware.ShakeListener;

/**
 * A shake takes one snapshot, then further shakes are ignored until code 123 sets initialized
 * again.
 */
class AutoRefreshCallback implements ShakeListener
{
	final FunctionActivity activity;

	AutoRefreshCallback(final FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onShake()
	{
		if(null != activity.recordService){
			if(activity.initialized){
	    		activity.recordService.takePhoto();
	            activity.isStopped = true;
	            activity.initialized = false;
			}
		}
	}

}
