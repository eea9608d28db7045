package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

/**
 * Stand-in for the navigation SDK's guidance callback type (plain stand-in). onPageJump 1 is
 * leaving guidance.
 */
public interface IBNavigatorListener {
	void onYawingRequestStart();

	void onYawingRequestSuccess();

	void notifyViewModeChanged(int newMode);

	void notifyLoacteData(LocData locData);

	void notifyStartNav();

	void notifySensorData(SensorData sensorData);

	void onPageJump(int jumpTiming, Object extra);

	void notifyGPSStatusData(int gpsStatus);

	void notifyNmeaData(String nmeaData);
}
