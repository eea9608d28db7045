/*
 * ChangeListener bound to the login page that opens the app management screen through CommonUtils
 * when notified.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.utils.CommonUtils;

class AppManagementCallback implements ChangeListener{
	final LoginPageActivity activity;
	/**
	 * The login activity is held for the listener's lifetime and passed as the context to open
	 * from.
	 */
	AppManagementCallback(LoginPageActivity loginPageActivity){activity = loginPageActivity;}
	
	@Override
	public void onChanged() {
		// Opens the app management screen from the login page whenever this change fires.
		CommonUtils.openAppManagement(activity);
	}
}
