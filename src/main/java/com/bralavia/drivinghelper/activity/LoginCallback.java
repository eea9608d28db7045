/*
 * Handles the login reply that RegisterActivity receives after registering. On code 0x0008 it
 * opens AutoStartActivity when the isFirst preference is true or unset, and FunctionActivity
 * otherwise. It then fills userInfo from the reply and finishes both this activity and the login
 * page. Any other code, or a null or non-string result, shows an error toast and finishes only
 * this activity.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

class LoginCallback implements ResultCallback{
	final RegisterActivity registerActivity;
	private final String username;
	
	LoginCallback(RegisterActivity registerActivity,String username){
		this.registerActivity=registerActivity;
		this.username=username;
	}
	
	@SuppressWarnings("unchecked")
	public void onResult(Object result){
		if (result != null && result instanceof String) {
			Map<String, Object> data = CommonUtils
					.parseLoginResult((String) result);
			// The map from parseLoginResult and its "code" entry are dereferenced directly, so
			// both must be non-null here.
			String code = data.get("code").toString();
			if (code.equals("0x0008")) {
				// isFirst defaults to true, so a device with no stored value takes the
				// AutoStartActivity path. The commit only writes edits that prefsEditor already
				// holds, because none are made here.
				if (MyApplication.prefs.getBoolean("isFirst", true)) {
					Intent startScreenIntent = new Intent(
							registerActivity, AutoStartActivity.class);
					registerActivity.startActivity(startScreenIntent);
					MyApplication.prefsEditor.commit();
				} else {
					Intent functionIntent = new Intent(registerActivity,
							FunctionActivity.class);
					registerActivity.startActivity(functionIntent);
				}
				// userInfo is filled after startActivity has been called. The reply must carry
				// token, uid, past_time and nickname entries, each read with toString.
				registerActivity.userInfo.setUserName(username);
				registerActivity.userInfo.setToken(data.get("token").toString());
				registerActivity.userInfo.setUid(data.get("uid").toString());
				registerActivity.userInfo.setPastTime(data.get("past_time").toString());
				registerActivity.userInfo.setNickName(data.get("nickname").toString());
				registerActivity.finish();
				// Also closes the login page held in the static LoginPageActivity.instance, which
				// must be set by this point.
				LoginPageActivity.instance.finish();
			} else {
				CommonUtils.showToast(registerActivity, "用户名或密码错误");
				registerActivity.finish();
			}
		} else {
			CommonUtils.showToast(registerActivity, "网络连接失败，请稍后再试");
			registerActivity.finish();
		}
	}
}
