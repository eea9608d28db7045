/*
 * Sets up app-wide state when the process starts. onCreate starts two services, opens the SaveFlag
 * preferences, picks the flag object, registers CrashHandler and starts a background upload of
 * saved crash rows. The static prefs and prefsEditor are shared with other code, and
 * UploadCrashTask reads dbHelper. The order in onCreate matters: initSaveFlag reads prefs and
 * flagManager, and the upload task reads dbHelper.
 */
package com.bralavia.drivinghelper.application;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.data.DeviceInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.entity.SaveFlag;
import com.bralavia.drivinghelper.service.BackServer;
import com.bralavia.drivinghelper.service.BootServer;
import com.bralavia.drivinghelper.settings.SaveFlagStore;
import com.bralavia.drivinghelper.thread.DeviceInfoThread;
import com.bralavia.drivinghelper.utils.LogUtils;

public class MyApplication extends Application {

	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;

	public SaveFlag saveFlag;

	private static SaveFlagStore flagManager;	/*存储值的管理对象*/

	public static FunctionActivity functionActivity;

	DatabaseManager dbHelper;	/*SQLite*/


	/**
	 * @Title: uploadCrashes
	 * @Description: 上传崩溃日志
	 * @return: void
	 */
	public void uploadCrashes()
	{
		new Thread(new UploadCrashTask(this)).start();
	}

	/**
	 * @Title: initSaveFlag
	 * @Description: 初始化保存值SaveFlag对象
	 * @return: void
	 */
	public void initSaveFlag()
	{
		// On a first launch hasDeviceInfo is not called; in either case the code takes
		// getSaveFlag, stores defaults and starts DeviceInfoThread, while later launches that have
		// device info use getSavedFlag.
		if ( isFirstLaunch()  || !hasDeviceInfo() ) {
			this.saveFlag = flagManager.getSaveFlag();		/*初始化*/
			SaveFlagStore.saveDefaults();

			/* 获得手机的imei和电话号码 */
			DeviceInfoThread deviceThread  = new DeviceInfoThread(this);
			deviceThread.start();
			LogUtils.logDebug("MyApplication", "获取设备的信息线程启动");

		}
		else
		{
			this.saveFlag = flagManager.getSavedFlag();
		}
	}


	/**
	 * @Title: isFirstLaunch
	 * @Description: 读SharedPreferences，判断是否第一次启动本App
	 * @return
	 */
	boolean isFirstLaunch()
	{
		// A missing key counts as a first launch, and false is then staged on prefsEditor.
		boolean isFirst = prefs.getBoolean("isFirst", true);

		if (isFirst)
			prefsEditor.putBoolean("isFirst", false);

		return isFirst;
	}


	/* 获得手机的imei和电话号码 */
	private DeviceInfoStore deviceInfo;

	public boolean hasDeviceInfo()
	{
		deviceInfo = new DeviceInfoStore(this);
		LogUtils.logDebug("取出XML中的值比较", ( ""+
				( !deviceInfo.getImei().equals("000000000000000") ) +
				" "+( !deviceInfo.getPhoneNumber().equals("000000000000000") ) ) );
		// True when either the stored IMEI or the stored phone number differs from the
		// fifteen-zero string.
		return ( !deviceInfo.getImei().equals("000000000000000") ) ||
					( !deviceInfo.getPhoneNumber().equals("000000000000000") );
	}


	@Override
	public void onCreate() {
		super.onCreate();

		this.startService(new Intent(this, BootServer.class));
		// 监听网络变化，通知各个界面
		this.startService(new Intent(this, BackServer.class));

		// 使用SharedPreferences保存我们需要保存的一些值
		prefs = getSharedPreferences("SaveFlag", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		flagManager = new SaveFlagStore(this.getApplicationContext());	// 传入全局的context
		initSaveFlag();								// 初始化保存值SaveFlag对象


		/* 程序崩溃异常处理 */

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
		// dbHelper is assigned before uploadCrashes starts the task thread that reads it; the
		// crash handler is registered only after initSaveFlag, so it does not cover the steps
		// above.
		dbHelper = new DatabaseManager(this);

		uploadCrashes();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
