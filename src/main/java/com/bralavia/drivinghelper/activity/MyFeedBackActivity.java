/*
 * Feedback form that sends the suggestion and optional address text with the stored user id
 * through NetworkRequest, with a FeedBackSubmitResponse callback. initViews wires the back and
 * commit buttons to ButtonClickListener instances built on this activity. A broadcast receiver for
 * one action string is registered in onResume and unregistered in onPause, so it receives only
 * while the screen is in the foreground. The back key uses a two-second double-press check, shared
 * through MyApplication.functionActivity, to close the whole app.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的建议Activity
 * 
 * 
 */
public class MyFeedBackActivity extends Activity {

	private ImageView backButton;
	private Button commitButton;
	EditText suggestionEdit;
	EditText addressEdit;

	private String suggestion;
	private String address;

	private UserInfoStore userInfoStore;

	/**
	 * 初始化控件
	 * 
	 */
	public void initViews() {
		// The UserInfoStore created here supplies the uid that submitFeedback sends.
		userInfoStore = new UserInfoStore(MyFeedBackActivity.this);

		backButton = (ImageView) findViewById(R.id.feedbackBack);
		commitButton = (Button) findViewById(R.id.commit);
		suggestionEdit = (EditText) findViewById(R.id.mysugest);
		addressEdit = (EditText) findViewById(R.id.myadress);

		backButton
				.setOnClickListener(new ButtonClickListener(this));
		commitButton
				.setOnClickListener(new ButtonClickListener(
						MyFeedBackActivity.this));
	}

	/**
	 * 输入验证
	 * 
	 * @return 建议是否不为空
	 * 
	 */
	public boolean validateInput() {

		// Neither field is trimmed, so a suggestion of spaces passes. The address may be empty.
		suggestion = suggestionEdit.getText().toString();
		address = addressEdit.getText().toString();

		boolean flag = true;

		if (!suggestion.equals("")) {
			flag = true;
		} else {
			flag = false;
			CommonUtils.showToast(this, "您还没有填任何数据");
		}
		return flag;
	}

	/**
	 * 提交建议
	 * 
	 */
	public void submitFeedback() {
		if (validateInput()) {

			NetworkRequest feedbackRequest = new NetworkRequest(
					MyFeedBackActivity.this, "请稍等，正在提交您的建议");

			// The keys "uid", "content", "adress" and "type" with value "COMMIT" form the request.
			// The text comes from the fields that validateInput has just read.
			Map params = new HashMap();
			params.put("uid", userInfoStore.getUid());
			params.put("content", suggestion);
			params.put("adress", address);
			params.put("type", "COMMIT");
			// The arguments 7 and 0 are passed unchanged to NetworkRequest.execute.
			feedbackRequest.execute(params, 7, 0);
			if (feedbackRequest != null) {
				feedbackRequest
						.setCallback(new FeedBackSubmitResponse(
								MyFeedBackActivity.this));
			}
		}

	}

	/**
	 * 关闭页面
	 * 
	 */
	public void closePage() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myfeedback_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 本页面的广播接收器，在onResume中注册，在onPause中注销
	 * 
	 */
	public BroadcastReceiver feedBackReceiver = new FeedBackReceiver(this);

	/**
	 * 当按下返回按钮时，监听按键，按两次返回键退出程序
	 * 
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// A back press more than 2000 ms after the stored time shows a hint and records the time.
		// A press within 2000 ms, for example 1.5 s later, sets FunctionActivity.exitFromHud,
		// stops the function activity, finishes the settings screen and this one, and records the
		// exit time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			/* 双击推出程序 */
			if (System.currentTimeMillis()
					- MyApplication.functionActivity.lastBackPressTime > 2000L) {
				CommonUtils.showToast(this.getApplicationContext(), "再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System
						.currentTimeMillis();

			} else {
				FunctionActivity.exitFromHud = true;
				MyApplication.functionActivity.stopAndFinish();
				SettingActivity.currentInstance.finish();
				finish();
				CommonUtils.recordExitTime(MyFeedBackActivity.this);
			}
		}

		// Returning true for every key code means no key-up reaches the default handling, so back
		// never simply closes this page.
		return true;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("MyFeed");
		MobclickAgent.onPause(this);

		super.onPause();
		// Unregistering here pairs with the registration in onResume. Each pause therefore needs a
		// prior resume, or unregisterReceiver throws for an unknown receiver.
		unregisterReceiver(feedBackReceiver);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("MyFeed");
		MobclickAgent.onResume(this);

		super.onResume();
		// The receiver only gets broadcasts whose action matches this exact string.
		IntentFilter filter = new IntentFilter(
				"com.bralavia.drivinghelper.activity.myfeedActivity");
		registerReceiver(feedBackReceiver, filter);

	}

}
