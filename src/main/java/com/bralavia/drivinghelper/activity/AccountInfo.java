/*
 * Shows the signed-in user's account name and nickname, lets the nickname be edited in place and
 * sent to the server, and opens the password-change screen. The static current field exposes the
 * live instance. AccountInfoReceiver is built with this activity and listens for the
 * accountActivity action only between onResume and onPause. The nickname change goes through
 * NetworkRequest with NicknameChangeResponse as its callback. toggleEditMode uses the fix button's
 * own label as the edit-mode state.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountInfo extends Activity {
    /**
     * This is set in onCreate and never cleared here, so it keeps pointing at the last created
     * instance even after that instance finishes.
     */
    public static AccountInfo current=null;	

    //界面控件
    private ImageView headView;
    private TextView accountView;
    TextView nicknameView;
    EditText nicknameEdit;
    private Button fixPwdButton;
    Button fixNicknameButton;
    Button completeButton;
    private TextView accountBackView;

    //用户信息类
    UserInfoStore userData;

    //广播
    public BroadcastReceiver accountReceiver = new AccountInfoReceiver(this);


    /**
     * 初始化界面元素
     */
    public void initViews() {
        // The store must exist before the views below read the user name and nickname from it.
        userData = new UserInfoStore(this);

        headView = (ImageView) findViewById(R.id.myHead);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // The launcher icon serves as a fixed avatar, cropped round by
        // CommonUtils.toRoundedBitmap.
        headView.setImageBitmap(CommonUtils.toRoundedBitmap(bitmap));
		
        accountView = (TextView) findViewById(R.id.accountTv);
        accountView.setText(userData.getUserName());

        nicknameView = (TextView) findViewById(R.id.nicknameTv);
        nicknameView.setText(userData.getNickName());
        nicknameEdit = (EditText) findViewById(R.id.nicknameEd);
        // The edit box starts out holding the displayed nickname, so entering edit mode shows the
        // current value.
        nicknameEdit.setText(nicknameView.getText().toString());

        fixNicknameButton = (Button) findViewById(R.id.fixNicknameBt);
        fixNicknameButton.setOnClickListener(new ButtonClickListener(this));

        fixPwdButton = (Button) findViewById(R.id.fixPwdBt);
        fixPwdButton.setOnClickListener(new ButtonClickListener(this));

        completeButton = (Button) findViewById(R.id.completeBt);
        completeButton.setOnClickListener(new ButtonClickListener(this));

        accountBackView = (TextView) findViewById(R.id.accountBack);
        accountBackView.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * 在textview和edittext之间互换
     */
    public void toggleEditMode(){
        // The label 取消 means edit mode is on. Cancelling copies the TextView back into the
        // EditText, which drops any unsaved typing.
        if(fixNicknameButton.getText().toString().equals("取消")){
            nicknameView.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.INVISIBLE);
            completeButton.setVisibility(View.INVISIBLE);
            fixNicknameButton.setText("修改");
            nicknameEdit.setText(nicknameView.getText().toString());
        }
        else{
            nicknameView.setVisibility(View.INVISIBLE);
            nicknameEdit.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.VISIBLE);
            fixNicknameButton.setText("取消");
        }
    }

    /**
     * 修改昵称
     */
    public void submitNickname(){
        // Trimming first rejects whitespace-only names. For example, three spaces become "", so
        // only the toast shows and no request is sent.
        if("".equals(nicknameEdit.getText().toString().trim()))
            CommonUtils.showToast(this, "昵称不能为空");
        else{
            NetworkRequest networkRequest = new NetworkRequest(this, "请稍等，正在修改昵称");
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "FIXNICKNAME");
            params.put("nickname", nicknameEdit.getText().toString().trim());
            params.put("username", userData.getUserName());
            // The callback is attached only after execute has been called.
            networkRequest.execute(params, 11, 0);
            if (networkRequest != null) {
                networkRequest.setCallback(new NicknameChangeResponse(this));
            }
        }

    }

    /**
     * 关闭当前界面
     */
    public void closePage(){
        finish();
    }

    /**
     * 进入密码修改界面
     */
    public void openFixPwd(){
        Intent intent = new Intent(this, FixPwdActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_info_activity);
        current=this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AccountInfo.this.finish();
        }
        // Back key-up calls finish directly, and returning false reports the event as not
        // consumed.
        return false;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("AccountInfo");
        MobclickAgent.onPause(this);
        unregisterReceiver(accountReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("AccountInfo");
        MobclickAgent.onResume(this);
        super.onResume();
        // The receiver is registered after super.onResume and listens only for this action string.
        IntentFilter intentFilter = new IntentFilter(
                "com.bralavia.drivinghelper.activity.accountActivity");
        registerReceiver(accountReceiver, intentFilter);
    }

}
