/*
 * Handles the server reply to a registration check in RegisterActivity. A parsed reply with code
 * 0x0007 opens a dialog, prefilled with the server's nickname, that asks the user to change the
 * nickname. Any other code toasts that the email already exists, and a null or non-string result
 * toasts a network failure.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

class EmailCheckCallback implements ResultCallback {
	final RegisterActivity registerActivity;

	EmailCheckCallback(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		if (result != null && result instanceof String) {
			Map<String, Object> data = CommonUtils.parseServerResponse(
					(String) result, registerActivity);
			if (data != null) {
				// The parsed map must hold a "code" entry, and for 0x0007 also a "nickname" entry,
				// because both are read with toString directly.
				if (data.get("code").toString().equals("0x0007")) {
					final String nickname = data.get("nickname").toString();
					// The dialog is stored on the activity so that NicknameInputCallback can read
					// its input and later replace it with a progress dialog.
					registerActivity.dialog = new CustomDialog(
							7, registerActivity,
							"注册成功，请修改昵称", "", "确定",
							new NicknameInputCallback(EmailCheckCallback.this,
									nickname), null, nickname, "");

					registerActivity.dialog.show();
				} else {
					CommonUtils.showToast(registerActivity, "邮箱已存在");
				}
			}
		} else {
			CommonUtils.showToast(registerActivity, "网络连接失败，请稍候再注册");
		}
	}
}
