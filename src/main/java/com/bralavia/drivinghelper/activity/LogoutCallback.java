/*
 * When confirmed, stops and finishes the FunctionActivity held in MyApplication, then calls
 * SettingActivity.logout. MyApplication.functionActivity must be non-null when this fires.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.callback.ChangeListener;

class LogoutCallback implements ChangeListener {
	final SettingActivity settingActivity;

	LogoutCallback(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onChanged() {
		MyApplication.functionActivity.stopAndFinish();
		settingActivity.logout();
	}
}
