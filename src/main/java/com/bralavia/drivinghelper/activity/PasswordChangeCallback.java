/*
 * Handles the server reply to a password change for FixPwdActivity. A null reply shows a try-later
 * toast. Otherwise the reply is parsed, and code 0x0020 opens a confirmation dialog whose button
 * runs LoginRedirectCallback. Any other code shows a toast about the password format.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

class PasswordChangeCallback implements ResultCallback
{

	final FixPwdActivity activity;

	PasswordChangeCallback(FixPwdActivity fixPwdActivity)
	{
		this.activity = fixPwdActivity;
	}

	@Override
	public void onResult(Object response)
	{
		LogUtils.logDebug("修改密码服务器返回数据", response);
		if (response != null)
		{
			Map map = CommonUtils.parseServerResponse((String) response, activity);
			if (map.get("code").toString().equals("0x0020"))
			{
				CustomDialog dialog = new CustomDialog(5, activity, "密码修改成功,请重新登录", null,
				        "确定", new LoginRedirectCallback(this), null, "", "");
				dialog.show();
			}
			else
			{
				CommonUtils.showToast(activity, "修改失败，请确定新旧密码格式正确");
			}

		}
		else
		{
			CommonUtils.showToast(activity, "修改失败,请稍后再试");
		}
	}

}
