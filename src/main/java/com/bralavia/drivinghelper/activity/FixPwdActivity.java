/*
 * Collects the old password and a new one typed twice, checks them locally, and sends a FIXPWD
 * request with the user name through NetworkRequest, attaching PasswordChangeCallback.
 * FixPwdReceiver is built with this activity and listens for the fixPwdActivity action only while
 * the screen is resumed. Back closes the screen. openLoginPage starts the login screen without
 * finishing this one.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class FixPwdActivity extends Activity {

    //界面控件
    private EditText oldPwdEdit;
    private EditText  newPwdEdit;
    private EditText   confirmPwdEdit;
    private Button sureButton;
    private Button cancelButton;

    //用户信息类
    UserInfoStore userData;

    //广播
    public BroadcastReceiver fixPwdReceiver = new FixPwdReceiver(this);
    /**
     * 初始化界面元素
     */
    public void initViews(){
        // submitNewPwd reads the user name from this store, so it must be built before any
        // request.
        userData = new UserInfoStore(this);

        oldPwdEdit = (EditText) findViewById(R.id.oldPwdEd);
        newPwdEdit = (EditText) findViewById(R.id.newPwdEd);
        confirmPwdEdit = (EditText) findViewById(R.id.secondPwdEd);

        sureButton = (Button) findViewById(R.id.fixpwdBtSure);
        sureButton.setOnClickListener(new ButtonClickListener(this));

        cancelButton = (Button)findViewById(R.id.fixpwdBtCacel);
        cancelButton.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * 关闭当前界面
     */
    public void closePage(){
        finish();
    }

    /**
     * 修改密码请求
     */
    public void submitNewPwd(){
        // Nothing is sent unless checkInput passes, and checkInput shows its own toast when it
        // fails.
        if(checkInput()){
            NetworkRequest networkRequest = new NetworkRequest(this, "请稍等，正在修改");
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "FIXPWD");
            params.put("username", userData.getUserName());
            // The passwords are sent untrimmed, exactly as typed.
            params.put("newpwd",newPwdEdit.getText().toString());
            params.put("oldpwd",oldPwdEdit.getText().toString());
            networkRequest.execute(params, 11, 0);
            if (networkRequest != null) {
                networkRequest.setCallback(new PasswordChangeCallback(this));
            }
        }
    }

    /**
     * 进入登录界面
     */
    public void openLoginPage(){
        Intent intent = new Intent(this, LoginPageActivity.class);
        startActivity(intent);
    }

    /**
     * 检查输入内容的逻辑区别
     * @return 是否可以进行请求
     */
    public boolean checkInput(){
        boolean result = false;

        // Any empty field fails first, with the same message that a bad length gets.
        if(oldPwdEdit.getText().toString().equals("")||newPwdEdit.getText().toString().equals("")||
                confirmPwdEdit.getText().toString().equals("")){
            CommonUtils.showToast(this, "密码格式不对");
        }else{
            // Only the old password's length is tested, against the inclusive range 6 to 18:
            // lengths 5 and 19 fail, while 6 and 18 pass. The new password is only compared with
            // its confirmation.
            if(oldPwdEdit.getText().toString().length()<6||oldPwdEdit.getText().toString().length()>18){
                CommonUtils.showToast(this, "密码格式不对");
            }else if(!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())){
                CommonUtils.showToast(this, "两次密码输入不相等");
            }else{
                result = true;
            }
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fix_password_activity);
        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FixPwdActivity.this.finish();
        }
        // Back key-up finishes the screen, and returning false reports the event as not consumed.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must pair with the registration in onResume, because unregistering a receiver that
        // is not registered throws.
        unregisterReceiver(fixPwdReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume, so it is active only while this screen is in
        // front.
        IntentFilter intentFilter = new IntentFilter("com.bralavia.drivinghelper.activity.fixPwdActivity");
        registerReceiver(fixPwdReceiver, intentFilter);
    }
}
