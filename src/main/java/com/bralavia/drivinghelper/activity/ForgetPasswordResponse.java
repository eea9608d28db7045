/*
 * Turns the server's answer to a password-reset request into a message shown in a one-button
 * dialog on the login page. Each known code maps to its own text, and any other code falls back to
 * a generic failure. A null or non-string reply shows a network toast instead.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

/**
 * 忘记密码请求服务器响应处理
 * 
 */
class ForgetPasswordResponse implements ResultCallback {
	final ForgetPasswordClick forgetPwdClick;

	ForgetPasswordResponse(ForgetPasswordClick forgetPwdClick) {
		this.forgetPwdClick = forgetPwdClick;
	}

	@Override
	public void onResult(Object result) {
		String message = "";
		if (result != null && result instanceof String) {
			Map<String, Object> map = CommonUtils.parseServerResponse(
					(String) result, forgetPwdClick.activity);
			if (map.get("code").toString().equals("0x0019")) {
				// The success reply also carries a name field, which is inserted into the message.
				message = "请立刻去 " + map.get("name").toString() + " 邮箱修改密码";
			} else if (map.get("code").toString().equals("0x0018")) {
				message = "邮件发送失败，请稍后再试";
			} else if (map.get("code").toString().equals("0x0004")) {
				message = "用户名不存在";
			} else {
				message = "操作失败";
			}
			// The new dialog replaces the login page's dialog field, and its button callback is a
			// NoOpCallback.
			forgetPwdClick.activity.dialog = new CustomDialog(5,
					forgetPwdClick.activity, message, null, "确定",
					new NoOpCallback(this), null, null, null);
			forgetPwdClick.activity.dialog.show();
		} else {
			CommonUtils.showToast(forgetPwdClick.activity, "网络连接失败");
		}
	}
}
