/*
 * Runs DeviceInfoCollector.collectDeviceInfo off the caller's thread; like any Thread it can be
 * started only once, and each run builds a new collector.
 */
package com.bralavia.drivinghelper.thread;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.hardware.DeviceInfoCollector;

/**
 * 获取设备信息的线程：采集型号、IMEI、系统与应用版本等，存入deviceInfo（CrashHandler读取）
 */
public class DeviceInfoThread extends Thread {

	private final MyApplication application;

	public DeviceInfoThread(MyApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		new DeviceInfoCollector(application).collectDeviceInfo();
	}
}
