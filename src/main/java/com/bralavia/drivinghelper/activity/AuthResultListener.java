/*
 * Handles the Baidu location-service key authorization callback. Any status other than 0 counts as
 * a failure and builds a message that appends the SDK's text.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

/**
 * 导航认证监听
 */
class AuthResultListener implements LBSAuthManagerListener{
	final MyLocationActivity activity;
	AuthResultListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onAuthResult(int status, String msg) {
		String str = null;
		// A status of 0 leaves str null. Every other status, including negative ones, takes this
		// branch.
		if (0 != status) {
			str = "key校验失败, " + msg;
		}
	}
}
