/*
 * Shows an about screen whose introduction text scrolls inside its own TextView and whose back
 * image gets its click handling from ButtonClickListener. Pressing Back twice within two seconds
 * closes the function screen, the settings screen and this screen, then records the exit time.
 * Each resume and pause also reports page start and end to MobclickAgent analytics.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;

public class AboutActivity extends Activity {

    // 界面控件
    private ImageView backButton;
    private TextView introView;

    /**
     * 初始化界面元素
     */
    public void initViews() {
        introView = (TextView) findViewById(R.id.companyIntroduction);
        // ScrollingMovementMethod lets the TextView scroll its own content, so a long introduction
        // needs no surrounding ScrollView.
        introView.setMovementMethod(ScrollingMovementMethod.getInstance());
        backButton = (ImageView) findViewById(R.id.aboutBack);
        backButton.setOnClickListener(new ButtonClickListener(this));
    }
    
    /**
     * 关闭activity
     */
    public void closeActivity() {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The last back-press time is stored on the shared FunctionActivity instance, so it is
			// shared with any other screen that uses it. Example: a last press at t=10000 ms and
			// this one at t=11500 ms differ by 1500, which is not above 2000, so the app exits. A
			// press at t=12500 ms only shows the toast and restarts the window.
			if (System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime > 2000) {
				CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System.currentTimeMillis();
			} else {
				FunctionActivity.exitFromHud=true;
				MyApplication.functionActivity.stopAndFinish();
				// currentInstance is used directly, so it must be non-null when this exit path
				// runs.
				SettingActivity.currentInstance.finish();
				AboutActivity.this.finish(); 
				CommonUtils.recordExitTime(this);
				}
			}
        // This returns true without calling super, so the key-up is consumed and Back here does
        // only what the branch above does.
        return true;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("AboutActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("AboutActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

}
