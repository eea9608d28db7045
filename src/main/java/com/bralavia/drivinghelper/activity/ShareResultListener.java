/*
 * Reports the result of a Umeng social share started from SettingActivity. onStart does nothing,
 * and onComplete shows a success toast when the code is 200 and a failure toast that includes the
 * code otherwise.
 */
package com.bralavia.drivinghelper.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareResultListener implements SnsPostListener {
	final SettingActivity settingActivity;

	ShareResultListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		if (eCode == 200) {
			Toast.makeText(settingActivity, "分享成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(settingActivity, "分享失败 : error code : " + eCode, Toast.LENGTH_SHORT).show();
		}
	}

}
