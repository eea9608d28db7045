/*
 * Receives NicknameUpdateRunnable's result on the thread this Handler was created on. It dismisses
 * the progress dialog, toasts the outcome and then logs in with the stored username and password.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Handler;
import android.os.Message;

import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.util.Map;

class NicknameUpdateHandler extends Handler {
	final RegisterActivity registerActivity;

	NicknameUpdateHandler(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Only what 1 is handled, which is the value NicknameUpdateRunnable sends.
		case 1: {
			if (registerActivity.dialog != null) {
				registerActivity.dialog.dismiss();
			}
			if (msg.obj != null) {
				String result = (String) msg.obj;
				LogUtils.logDebug("注册页面修改昵称返回值", result);
				
				@SuppressWarnings("unchecked")
				Map<String, Object> data = CommonUtils.parseServerResponse(result, registerActivity);
				// Codes 0x0017, 0x0016 and 0x0015 each have their own toast. Any other code shows
				// no toast, and the login still runs after it.
				if (data.get("code").toString().equals("0x0017")) {
					CommonUtils.showToast(registerActivity, "昵称修改成功");
				} else if (data.get("code").toString().equals("0x0016")) {
					CommonUtils.showToast(registerActivity, "修改失败，改昵称已存在");
				} else if (data.get("code").toString().equals("0x0015")) {
					CommonUtils.showToast(registerActivity, "修改失败，昵称太长");
				}
			} else {
				CommonUtils.showToast(registerActivity, "昵称修改失败");
			}
			// Login runs whether or not the rename succeeded, and also when the result was null.
			registerActivity.login(registerActivity.username, registerActivity.password);
		}
			break;
		}
	}
}
