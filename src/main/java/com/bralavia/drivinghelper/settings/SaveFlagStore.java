/*
 * Reads save settings from the private "SaveFlag" preferences into SaveFlag objects and can reset
 * them to defaults. The editor is static and replaced by each Context constructor, so
 * saveDefaults, run on a SaveDefaultsThread by loadSaveFlag(true), writes through the store built
 * last. readSavedFlag chooses between two SaveFlag forms by the stored SaveMode.
 */
package com.bralavia.drivinghelper.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralavia.drivinghelper.callback.SaveFlagObserver;
import com.bralavia.drivinghelper.entity.SaveFlag;
import com.bralavia.drivinghelper.utils.CommonUtils;

//SaveFlagStore  读写保存设置，实现SaveFlagObserver接口
public class SaveFlagStore implements SaveFlagObserver {

	/** The preferences */
	private SharedPreferences prefs;
	/** Preferences editor instance */
	private static SharedPreferences.Editor editor;

	private Context context;

	/**
	 * 无参构造方法
	 * 
	 */
	public SaveFlagStore() {
	}
//有参构造函数，打开SaveFlag配置
	public SaveFlagStore(Context context) {
		// Only this constructor opens preferences. Objects from the no-argument one have no prefs,
		// so the reading methods cannot work on them.
		super();
		this.context = context;
		prefs = context.getSharedPreferences("SaveFlag", Context.MODE_PRIVATE);
		// saveDefaults depends on this assignment, because the static editor is null until some
		// Context constructor has run.
		editor = prefs.edit();
	}

	/*
	 * 写入默认的保存设置
	 */
	public static void saveDefaults() {
		// Quota and tier come from CommonUtils at write time. The other defaults match the
		// readers' fallbacks: SaveMode true, fileTime 5, saveQuality 1 and all three flags true.
		editor.putInt("cacheSize", CommonUtils.getStorageQuota());
		editor.putInt("fileSize", CommonUtils.getStorageTier());
		editor.putBoolean("SaveMode", true);
		editor.putInt("fileTime", 5);
		editor.putBoolean("speedflag", true);
		editor.putBoolean("gpsflag", true);
		editor.putBoolean("timeflag", true);
		editor.putInt("saveQuality",1);
		// commit blocks until the file is written.
		editor.commit();
	}

	/**
	 * @return
	 *   默认的保存标志
	 */
	public SaveFlag getSaveFlag() {
		return loadSaveFlag(false);
	}
//加载保存标志默认值，restoreDefaults为true时在线程中写入默认设置
	public SaveFlag loadSaveFlag(boolean restoreDefaults) {
		// Built as mode 0 from CommonUtils values rather than the stored cacheSize and fileSize.
		// saveQuality is not read here.
		SaveFlag newFlag = new SaveFlag(0, CommonUtils.getStorageQuota(),
				CommonUtils.getStorageTier());
		newFlag.setLimitMode(String.valueOf(prefs.getBoolean("SaveMode", true)));
		newFlag.setMaxDuration(prefs.getInt("fileTime", 5));
		newFlag.setLimitMode(String.valueOf(prefs.getBoolean("SaveMode", true)));
		newFlag.setSpeedFlag(String.valueOf(prefs.getBoolean("speedflag", true)));
		newFlag.setGpsFlag(String.valueOf(prefs.getBoolean("gpsflag", true)));
		newFlag.setTimeFlag(String.valueOf(prefs.getBoolean("timeflag", true)));
		// All reads above finish before the thread starts, so the returned flag holds the stored
		// values as they were. Only a call with restoreDefaults then resets all keys to their defaults.
		if (restoreDefaults) {
			new SaveDefaultsThread(this).start();
		}
		
		return newFlag;
	}

	
	public void addObserver(SaveFlagObserver observer) {
		
	}
	
	/*
	 * 获取已保存的标志
	 */
	public SaveFlag getSavedFlag() {
		return readSavedFlag();
	}
//读取已保存的标志
	public SaveFlag readSavedFlag() {
		SaveFlag flag;
		// A missing SaveMode counts as true and takes this branch, where stored cacheSize and
		// fileSize become the second and third arguments of a mode-1 SaveFlag.
		if(prefs.getBoolean("SaveMode", true)){
			flag = new SaveFlag(1, prefs.getInt("cacheSize",
					CommonUtils.getStorageQuota()), prefs.getInt("fileSize",
					CommonUtils.getStorageTier()));
			flag.setLimitMode(String.valueOf(prefs.getBoolean("SaveMode", true)));
			flag.setMaxDuration(prefs.getInt("fileTime", 5));
			flag.setSpeedFlag(String.valueOf(prefs.getBoolean("speedflag", true)));
			flag.setGpsFlag(String.valueOf(prefs.getBoolean("gpsflag", true)));
			flag.setTimeFlag(String.valueOf(prefs.getBoolean("timeflag", true)));
			flag.setQuality(prefs.getInt("saveQuality", 1));
		}else{
			// Reached only when SaveMode is stored as false, so the false fallback never applies
			// and "false" is passed. fileTime fills the third argument and fileSize is set
			// afterwards.
			flag = new SaveFlag(2, prefs.getInt("cacheSize",
					CommonUtils.getStorageQuota()), prefs
					.getInt("fileTime", 5), String.valueOf(prefs.getBoolean(
					"SaveMode", false)));
			flag.setMaxFileSize(prefs.getInt("fileSize", CommonUtils.getStorageTier()));
			flag.setLimitMode(String.valueOf(prefs.getBoolean("SaveMode", true)));
			flag.setSpeedFlag(String.valueOf(prefs.getBoolean("speedflag", true)));
			flag.setGpsFlag(String.valueOf(prefs.getBoolean("gpsflag", true)));
			flag.setTimeFlag(String.valueOf(prefs.getBoolean("timeflag", true)));
			flag.setQuality(prefs.getInt("saveQuality", 1));
		}
		
		return flag;
	}

	
}
