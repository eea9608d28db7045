/*
 * Login screen that fills the user name from UserInfoStore, wires the register, login and
 * forgot-password buttons to one ButtonClickListener built on this activity, and sends login
 * requests through NetworkRequest. onCreate calls initViews before checkRomInfo because initViews
 * creates the prefs and prefsEditor that the check reads and writes. A login click goes through
 * validateInput, then a network check, then login, which sends the credentials and attaches a
 * LoginResponseHandler. The static instance field points to the most recently created screen.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 程序登录界面
 * 
 * 
 */
public class LoginPageActivity extends Activity {

	public static LoginPageActivity instance = null;

	private EditText userNameEdit;
	private EditText passwordEdit;
	private Button registerButton;
	private Button loginButton;
	private Button forgetPwdButton;
	private TextView versionText;
	private ImageView headImage;

	String userName;
	private String password;

	// 加载等待条
	private NetworkRequest loginRequest;

	CustomDialog dialog;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	UserInfoStore userInfoStore;

	/**
	 * 检查MIUIV6
	 * 
	 */
	public void checkRomInfo() {
		// The dialog appears only while the stored "romInfo" is still the default "UNKNOWN". "V6"
		// is committed before the dialog is shown, so on this device the prompt shows at most
		// once.
		if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")
				&& CommonUtils.getMiuiVersionName().equals("V6")
				&& prefs.getString("romInfo", "UNKNOWN").equals("UNKNOWN")) {
			prefsEditor.putString("romInfo", "V6");
			prefsEditor.commit();
			dialog = new CustomDialog(
					5,
					LoginPageActivity.this, "检测到您当前使用的系统是MIUI V6，请前往设置界面打开悬浮窗权限"
							+ "，否则，程序界面将运行异常", null, "设置",
					new AppManagementCallback(LoginPageActivity.this), null, null, null);
			dialog.show();
		}
	}

	/**
	 * 初始化界面
	 * 
	 */
	public void initViews() {
		// The shared "SaveFlag" preferences and their editor are created here and later used by
		// checkRomInfo. Calling that method before this one would find them null.
		prefs = getSharedPreferences("SaveFlag", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		userInfoStore = new UserInfoStore(LoginPageActivity.this);
		userNameEdit = (EditText) findViewById(R.id.userName);
		passwordEdit = (EditText) findViewById(R.id.userPwd);
		headImage = (ImageView) findViewById(R.id.head);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.user_head);
		// The bundled head image is decoded and drawn through CommonUtils.toRoundedBitmap before
		// it is shown.
		headImage.setImageBitmap(CommonUtils.toRoundedBitmap(bitmap));
		userNameEdit.setText(userInfoStore.getUserName());
		registerButton = (Button) findViewById(R.id.registered_button);
		loginButton = (Button) findViewById(R.id.login_button);
		forgetPwdButton = (Button) findViewById(R.id.forgetPwd);
		versionText = (TextView) findViewById(R.id.versionCode);
		versionText.setText(CommonUtils.getVersionName(LoginPageActivity.this));

		registerButton
				.setOnClickListener(new ButtonClickListener(LoginPageActivity.this));
		loginButton
				.setOnClickListener(new ButtonClickListener(LoginPageActivity.this));
		forgetPwdButton
				.setOnClickListener(new ButtonClickListener(LoginPageActivity.this));
	}

	/**
	 * 点击忘记密码按钮
	 * 
	 */
	public void showEmailDialog() {
		// Dialog type 4 pairs a ForgetPasswordClick with a LoginPageNoOpCallback, both built on
		// this activity.
		dialog = new CustomDialog(4,
				LoginPageActivity.this, "请输入您当时注册的邮箱", "取消", "发送",
				new ForgetPasswordClick(LoginPageActivity.this),
				new LoginPageNoOpCallback(LoginPageActivity.this), null, null);
		dialog.show();
	}

	/**
	 * 验证输入
	 * 
	 * @return 用户名和密码是否不为空
	 * 
	 */
	public boolean validateInput() {
		// Only the user name is trimmed. A name of spaces becomes empty and fails, while a
		// password of spaces passes because it is not empty.
		userName = userNameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		if (!"".equals(userName) && !"".equals(password)) {
			return true;
		}
		return false;
	}

	/**
	 * 登陆
	 * 
	 */
	public void login() {
		loginRequest = new NetworkRequest(LoginPageActivity.this, "请稍候，正在登录");
		// 构造请求参数
		Map params = new HashMap();
		params.put("type", "LOGIN");
		params.put("userName", userName);
		params.put("userPwd", password);

		// The arguments 1 and 0 are passed unchanged to NetworkRequest.execute.
		loginRequest.execute(params, 1, 0);

		if (loginRequest != null) {
			loginRequest.setCallback(new LoginResponseHandler(
					LoginPageActivity.this));
		}
	}

	/**
	 * 进入注册界面
	 * 
	 */
	public void goToRegister() {
		startActivity(new Intent(LoginPageActivity.this, RegisterActivity.class));
	}

	/**
	 * 点击登陆按钮
	 * 
	 */
	public void onLoginClick() {
		// There are three outcomes: valid input with network starts login, valid input without
		// network opens a type-1 dialog wired to WifiSettingsCallback, and empty input only shows
		// a toast.
		if (validateInput()) {
			if (CommonUtils.isNetworkAvailable(LoginPageActivity.this)) {
				login();
			} else {
				dialog = new CustomDialog(
						1,
						LoginPageActivity.this, "网络没有开启，马上去设置？", "取消", "设置",
						new WifiSettingsCallback(LoginPageActivity.this),
						new LoginPageEmptyCallback(LoginPageActivity.this),
						null, null);
				dialog.show();
			}
		} else {
			CommonUtils.showToast(LoginPageActivity.this, "密码和用户名都不能为空");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.login_page_activity);
		// instance is set before initViews, so code reaching the screen through the static field
		// sees this object from here on.
		instance = this;
		initViews();
		// 检查MIUIV6
		checkRomInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("Login");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Login");
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
