/*
 * Full-screen HUD screen that keeps the display on, sends its back button click to the shared
 * ButtonClickListener, and shares the two-press exit with the main screen. The back key uses
 * FunctionActivity's lastBackPressTime through MyApplication.functionActivity, so presses on
 * either screen count toward the same 2 second window.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;

/**
 * HUD 页面：全屏显示 HUDView（时间、日期、车速、天气，镜像显示，点击翻转），HUDback 返回。
 */
public class HUDActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView or Android throws; these flags hide
		// the status bar and keep the display on while this screen is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.hud_activity);
		findViewById(R.id.HUDback).setOnClickListener(new ButtonClickListener(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// MyApplication.functionActivity is read without a null check, so the main screen's
		// onCreate must have run first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 2秒内再按一次返回键退出程序
			if (System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime > 2000L) {
				CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System.currentTimeMillis();
			} else {
				// Set before the main screen is stopped, to record that the exit came from the
				// HUD.
				FunctionActivity.exitFromHud = true;
				MyApplication.functionActivity.stopAndFinish();
				// The HUD must finish itself as well, because stopAndFinish only finishes the main
				// screen.
				finish();
				CommonUtils.recordExitTime(this);
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
}
