/*
 * Sends a FIXNICKNAME form request with the activity's nickname and username from a background
 * thread. Whatever postForm returns goes to RegisterActivity.nicknameHandler as a what=1 message,
 * so the dialog and toast work happen on the handler's thread.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Message;

import com.bralavia.drivinghelper.utils.HttpUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

class NicknameUpdateRunnable implements Runnable {
	final RegisterActivity registerActivity;

	NicknameUpdateRunnable(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "FIXNICKNAME");
		params.put("nickname", registerActivity.nickname);
		params.put("username", registerActivity.username);
		LogUtils.logDebug("NICKnAME", registerActivity.nickname);
		Object result = HttpUtils.postForm(params,
				"https://account.example/userinfo.php");
		LogUtils.logDebug("修改昵称", result);
		// obtainMessage takes a Message from the pool that already targets this handler, so
		// sendMessage delivers it there.
		Message msg = registerActivity.nicknameHandler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		registerActivity.nicknameHandler.sendMessage(msg);
	}
}
