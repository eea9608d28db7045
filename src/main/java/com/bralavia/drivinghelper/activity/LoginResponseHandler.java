/*
 * Handles the server's login reply. Code 0x0008 means success: it opens the next screen, stores
 * the user's details and closes the login page. Any other code shows a wrong-credentials toast,
 * and a null or non-string reply shows a network toast.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

/**
 * 登录服务器返回的数据处理类
 */
class LoginResponseHandler implements ResultCallback{
	final LoginPageActivity activity;
	LoginResponseHandler(LoginPageActivity loginPageActivity){activity = loginPageActivity;}
	
	@Override
	public void onResult(Object result) {
		if (result != null && result instanceof String) {
			Map<String, Object> map = CommonUtils.parseLoginResult((String) result);
			if (map.get("code").toString().equals("0x0008")) {
				// isFirst defaults to true, so a user with no stored value goes to
				// AutoStartActivity. Otherwise FunctionActivity opens.
				if (MyApplication.prefs.getBoolean("isFirst", true)) {
					activity.startActivity(new Intent(activity, AutoStartActivity.class));
					MyApplication.prefsEditor.commit();
				} else {
					activity.startActivity(new Intent(activity, FunctionActivity.class));
				}
				// The user name comes from the activity. Token, uid, past_time and nickname are
				// read from the parsed reply.
				activity.userInfoStore.setUserName(activity.userName);
				activity.userInfoStore.setToken(map.get("token").toString());
				activity.userInfoStore.setUid(map.get("uid").toString());
				activity.userInfoStore.setPastTime(map.get("past_time").toString());
				activity.userInfoStore.setNickName(map.get("nickname").toString());
				// finish runs only after the details are stored, so the login page closes last.
				activity.finish();
			} else {
				CommonUtils.showToast(activity, "用户名或密码错误");
			}
		} else {
			CommonUtils.showToast(activity, "网络连接失败，请稍后再试");
		}
	}
}
