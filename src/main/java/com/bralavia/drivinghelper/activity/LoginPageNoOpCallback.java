/*
 * Login-page change listener whose onChanged body is empty, so invoking it has no effect.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class LoginPageNoOpCallback implements ChangeListener{
	final LoginPageActivity activity;
	LoginPageNoOpCallback(LoginPageActivity loginPageActivity){activity = loginPageActivity;}
	
	@Override
	public void onChanged() {

	}

}
