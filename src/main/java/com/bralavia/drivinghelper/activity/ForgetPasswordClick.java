/*
 * Runs when the forgot-password dialog reports a change. It reads the email the user typed and,
 * unless it is the literal false, sends a password-reset request with a waiting message and
 * attaches ForgetPasswordResponse to handle the reply.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码点击事件监听
 * 
 */
class ForgetPasswordClick implements ChangeListener {
	final LoginPageActivity activity;

	ForgetPasswordClick(LoginPageActivity loginPageActivity) {
		activity = loginPageActivity;
	}

	@Override
	public void onChanged() {
		/**
		 * 忘记密码，通过邮箱找回密码
		 */
		String iptEmail = activity.dialog.getEmail();
		// The literal string false from getEmail signals that nothing should be sent.
		if (!iptEmail.equals("false")) {
			LogUtils.logDebug("用户忘记密码后输入的邮箱地址", iptEmail);
			NetworkRequest forgetPwdRequest = new NetworkRequest(activity,
					"请稍等");
			Map<String, String> params = new HashMap<String, String>();
			// The request carries the address under e_mail and is marked with type FORGET_PWD.
			params.put("e_mail", iptEmail);
			params.put("type", "FORGET_PWD");
			forgetPwdRequest
					.execute(params, 8, 0);
			if (forgetPwdRequest != null) {
				forgetPwdRequest.setCallback(new ForgetPasswordResponse(this));
			}
		}
	}
}
