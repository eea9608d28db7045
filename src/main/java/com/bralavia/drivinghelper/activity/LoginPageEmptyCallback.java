/*
 * Login-page change listener whose onChanged does nothing. It serves where a callback is required
 * but no reaction is needed.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

/**
 * 空回调
 */
class LoginPageEmptyCallback implements ChangeListener{
	final LoginPageActivity activity;
	LoginPageEmptyCallback(LoginPageActivity loginPageActivity){activity = loginPageActivity;}
	
	@Override
	public void onChanged() {
		
	}
}
