/*
 * Signs up a new user: the email and password are checked locally, then sent as a "REGEST" request
 * through NetworkRequest, and EmailCheckCallback receives the reply. login sends a "LOGIN" request
 * with the same request class and attaches LoginCallback with the name. validateInput fills the
 * email and password fields before register reads them.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册页面
 */
public class RegisterActivity extends Activity {
	/**头部*/
	private TextView backView;

	/**邮箱*/
	private EditText emailEdit;

	/**密码*/
	private EditText pwdEdit;

	/**提交按钮*/
	private Button submitButton;

	/**
	 * Not assigned anywhere on this page.
	 */
	CustomDialog dialog;

	/**
	 * Filled by validateInput; the email is trimmed and the password is kept as typed.
	 */
	String email;

	String password;

	/**
	 * Set to the email when a registration is sent.
	 */
	String username;

	String nickname;

	UserInfoStore userInfo;

	private NetworkRequest loginRequest;

	/**
	 * 初始化
	 */
	public void initViews() {
		userInfo = new UserInfoStore(this);
		backView = (TextView) findViewById(R.id.registBack);
		backView.setOnClickListener(new ButtonClickListener(this));
		emailEdit = (EditText) findViewById(R.id.emailNum);
		pwdEdit = (EditText) findViewById(R.id.registedPwd);
		submitButton = (Button) findViewById(R.id.registedSure);
		submitButton.setOnClickListener(new ButtonClickListener(this));
	}

	/**
	 * 登录
	 */
	public void login(String name, String passWord) {
		// The callback is attached after execute is called.
		loginRequest = new NetworkRequest(this, "请稍候，正在登录");
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "LOGIN");
		map.put("userName", name);
		map.put("userPwd", passWord);
		loginRequest.execute(map, 1, 0);
		if (loginRequest != null) {
			loginRequest.setCallback(new LoginCallback(this, name));
		}
	}

	/**
	 * 检测输入邮箱和密码
	 * 
	 */
	public boolean validateInput() {
		// The first failing check shows the only toast. The password must be 6 to 18 printable
		// ASCII characters without spaces, so "abc12" is rejected as too short.
		boolean flag = false;
		email = emailEdit.getText().toString();
		email = email.trim();
		password = pwdEdit.getText().toString();
		if (email.equals("") || (!CommonUtils.matchesRegex(email,"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"))) {
			CommonUtils.showToast(this, "邮箱格式输入有误");
		} else if (password.equals("") || (!CommonUtils.matchesRegex(password,"^[\\x21-\\x7E]{6,18}$"))) {
			CommonUtils.showToast(this, "密码格式错误");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 注册
	 */
	public void register() {
		// Nothing is sent unless both inputs pass.
		if (validateInput()) {
			NetworkRequest registerRequest = new NetworkRequest(this, "请稍等，正在注册");
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "REGEST");
			map.put("mail", email);
			map.put("pwd", password);
			username = email;
			registerRequest.execute(map, 10, 0);
			if (registerRequest != null) {
				registerRequest.setCallback(new EmailCheckCallback(this));
			}
		}

	}

	/**页面消失*/
	public void closePage() {
		finish();
	}

	/**
	 * Handler built at construction and bound to this activity.
	 */
	Handler nicknameHandler = new NicknameUpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 按键
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key is reported as handled; only back closes the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	/**
	 * 处理事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button also closes the page.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 跳转到别的页面
	 */
	@Override
	protected void onPause() {
		// Page analytics end here and start again in onResume under the same "Register" name.
		MobclickAgent.onPageEnd("Register");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 转回来：
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Register");
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
