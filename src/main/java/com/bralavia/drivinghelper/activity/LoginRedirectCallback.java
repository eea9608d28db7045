/*
 * Runs after a successful password change. It opens the login page, blanks the stored user name
 * and uid, and then finishes the password activity, the current AccountInfo screen and the main
 * FunctionActivity.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.callback.ChangeListener;

class LoginRedirectCallback implements ChangeListener
{
	final PasswordChangeCallback passwordCallback;

	LoginRedirectCallback(PasswordChangeCallback passwordChangeCallback)
	{
		this.passwordCallback = passwordChangeCallback;
	}

	@Override
	public void onChanged()
	{
		passwordCallback.activity.openLoginPage();
		passwordCallback.activity.userData.setUserName("");
		passwordCallback.activity.userData.setUid("");
		passwordCallback.activity.finish();
		AccountInfo.current.finish();
		MyApplication.functionActivity.finish();
	}
}
