package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.utils.CommonUtils;

class LoginPageRedirect implements ChangeListener{
	final LoginPageActivity activity;
	LoginPageRedirect(LoginPageActivity loginPageActivity){activity = loginPageActivity;}
	
	@Override
	public void onChanged() {
		// Opens the app management screen from the login page whenever this change fires.
		CommonUtils.openAppManagement(activity);
	}
}
