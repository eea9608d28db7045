/*
 * ChangeListener bound to a LoginPageActivity; each onChanged call passes that activity to
 * CommonUtils.openWifiSettings as the context.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.utils.CommonUtils;

/**
 * 打开wifi管理界面
 */
class WifiSettingsCallback implements ChangeListener{
	final LoginPageActivity activity;
	WifiSettingsCallback(LoginPageActivity loginPageActivity){activity = loginPageActivity;}
	
	@Override
	public void onChanged() {
		// Opens the system Wi-Fi settings from the login page whenever this change fires.
		CommonUtils.openWifiSettings(activity);
	}
}
