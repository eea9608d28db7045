/*
 * Settings screen whose eight buttons each get a ButtonClickListener, and whose public methods
 * open the sub-screens, share to WeChat through the Umeng social service, or log out after a
 * confirmation dialog. The static currentInstance is set in onCreate and not cleared in this
 * class, so it can still point at a finished activity.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.utils.ButtonClickListener;

/**
 * 设置：个人信息、录制设置、限行提醒、意见反馈、关于、分享和退出登录
 */
public class SettingActivity extends Activity {
	/** 当前的设置页面，其子页面退出程序时关闭它 */
	public static SettingActivity currentInstance;

	/**
	 * 分享本应用，结果由ShareResultListener提示
	 */
	public void share() {
		UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.setShareContent("我在用720行车助手：行车记录、导航、限行提醒，开车更安心！");
		shareService.postShare(this, SHARE_MEDIA.WEIXIN, new ShareResultListener(this));
	}

	public void showMySelfInfo() {
		startActivity(new Intent(this, AccountInfo.class));
	}

	/**
	 * 确认后退出登录
	 */
	public void exit() {
		new CustomDialog(1, this, "确定退出当前账号吗？", "取消", "确定",
				new LogoutCallback(this), new EmptySettingCallback(this), null, null).show();
	}

	/**
	 * 清除保存的用户，回到登录界面
	 */
	public void logout() {
		UserInfoStore userData = new UserInfoStore(this);
		// Stored values are overwritten with empty strings, not removed, for the user name, token
		// and past time alike.
		userData.setUserName("");
		userData.setToken("");
		userData.setPastTime("");
		// finish follows startActivity so the login page replaces this screen instead of stacking
		// on top of it.
		startActivity(new Intent(this, LoginPageActivity.class));
		finish();
	}

	public void openRecordSetting() {
		startActivity(new Intent(this, RecordSetting.class));
	}

	public void openRemind() {
		startActivity(new Intent(this, RemindActivity.class));
	}

	public void openFeedback() {
		startActivity(new Intent(this, MyFeedBackActivity.class));
	}

	public void openAbout() {
		startActivity(new Intent(this, AboutActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_activity);
		// Assigned before any listener can fire; a later SettingActivity replaces this reference.
		currentInstance = this;
		// Each id gets its own listener; an id missing from setting_activity makes findViewById
		// return null and the loop throw.
		int[] ids = { R.id.MysettingBack, R.id.share, R.id.mySelfInfo, R.id.exit,
				R.id.recordSetting, R.id.remindBt, R.id.feedback, R.id.about };
		for (int id : ids) {
			findViewById(id).setOnClickListener(new ButtonClickListener(this));
		}
	}

	@Override
	protected void onPause() {
		// Page tracking stops before super.onPause, mirroring onResume where it starts before
		// super.onResume.
		MobclickAgent.onPageEnd("Setting");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Setting");
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
