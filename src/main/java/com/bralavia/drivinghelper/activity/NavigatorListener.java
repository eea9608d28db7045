/*
 * Listener for the navigation SDK's route guidance in BNavigatorActivity. Only two callbacks do
 * anything: notifyStartNav dismisses the SDK's waiting dialog once guidance starts, and onPageJump
 * closes the activity. Every other callback is empty.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class NavigatorListener implements IBNavigatorListener
{

	final BNavigatorActivity activity;

	NavigatorListener(BNavigatorActivity bNavigatorActivity)
	{
		this.activity = bNavigatorActivity;
	}

	@Override
	public void onYawingRequestStart()
	{
	}

	@Override
	public void onYawingRequestSuccess()
	{
	}

	@Override
	public void notifyViewModeChanged(int newMode)
	{
	}

	@Override
	public void notifyLoacteData(LocData locData)
	{
	}

	@Override
	public void notifyStartNav()
	{
		BaiduNaviManager.getInstance().dismissWaitProgressDialog();
	}

	@Override
	public void notifySensorData(SensorData sensorData)
	{
	}

	@Override
	public void onPageJump(int jumpTiming, Object extra)
	{
		// Jump timings 1 and 2 both finish the activity; any other value leaves it open.
		if (1 == jumpTiming)
		{
			activity.finish();
		}
		else if (2 == jumpTiming)
		{
			activity.finish();
		}
	}

	@Override
	public void notifyGPSStatusData(int gpsStatus)
	{
	}

	@Override
	public void notifyNmeaData(String nmeaData)
	{
	}
}
