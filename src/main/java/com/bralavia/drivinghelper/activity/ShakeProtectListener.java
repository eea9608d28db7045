/*
 * Shake response for FunctionActivity that acts only while recordService is set and shakeReady is
 * true: it takes a photo and marks the next clip to be saved.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.hardware.ShakeListener;

/**
 * A shake takes one snapshot, then further shakes are ignored until code 123 sets shakeReady
 * again.
 */
class ShakeProtectListener implements ShakeListener
{
	final FunctionActivity activity;

	ShakeProtectListener(final FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void onShake()
	{
		if(null != activity.recordService){
			if(activity.shakeReady){
	    		activity.recordService.takePhoto();
	            activity.saveNextClip = true;
	            activity.shakeReady = false;
			}
		}
	}

}
