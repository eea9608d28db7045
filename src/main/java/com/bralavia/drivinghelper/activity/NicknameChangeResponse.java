/*
 * Applies the server's reply to a nickname change on the account screen. Code 0x0017 switches the
 * screen from editing back to display mode with the new name and records it in the user data.
 * Other codes get their own failure toasts, and a null reply shows a generic one.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

/**
 * 用户修改昵称响应处理
 * 
 */
class NicknameChangeResponse implements ResultCallback {
	final AccountInfo accountInfo;

	NicknameChangeResponse(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

	@Override
	public void onResult(Object result) {
		LogUtils.logDebug("修改昵称服务器返回数据", result);
		// Only null is checked, and the result is cast to String without a type test, so the reply
		// must be a String here.
		if (result != null) {
			Map<String, Object> map = CommonUtils.parseServerResponse(
					(String) result, accountInfo);
			if (map.get("code").toString().equals("0x0017")) {
				CommonUtils.showToast(accountInfo, "昵称修改成功");
				// On success the label is shown with the trimmed edit text, the edit field and
				// confirm button are hidden, and the toggle button reads 修改 again.
				accountInfo.nicknameView.setVisibility(View.VISIBLE);
				accountInfo.nicknameView.setText(accountInfo.nicknameEdit
						.getText().toString().trim());
				accountInfo.nicknameEdit.setVisibility(View.INVISIBLE);
				accountInfo.completeButton.setVisibility(View.INVISIBLE);
				accountInfo.fixNicknameButton.setText("修改");
				// The user data is taken from the label rather than the edit field, so it holds
				// the trimmed name.
				accountInfo.userData.setNickName(accountInfo.nicknameView.getText()
						.toString());
			} else if (map.get("code").toString().equals("0x0016")) {
				CommonUtils.showToast(accountInfo, "修改失败，改昵称已存在");
			} else if (map.get("code").toString().equals("0x0015")) {
				CommonUtils.showToast(accountInfo, "修改失败，昵称太长");
			} else {
				CommonUtils.showToast(accountInfo, "修改失败");
			}
		} else {
			CommonUtils.showToast(accountInfo, "修改失败");
		}
	}
}
