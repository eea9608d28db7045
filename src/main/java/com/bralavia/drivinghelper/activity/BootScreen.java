/*
 * Splash screen that starts the BootServer service, fades the whole layout in over one second, and
 * hands the animation's events to BootAnimationListener along with this activity and the layout.
 * routeToNextPage opens FunctionActivity when the stored user name, token and past time are all
 * non-empty, and LoginPageActivity otherwise, finishing the splash either way. On resume it closes
 * itself if the recorded exit happened less than five seconds earlier.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.service.BootServer;
import com.bralavia.drivinghelper.utils.BootAnimationListener;

public class BootScreen extends Activity {

    //用户信息类
    public UserInfoStore userData;

    //界面控件
    private RelativeLayout parentLayout = null;  //整个引导界面父布局
    private TextView loadingView;    //显示加载动画控件

	/**
	 * 开启启动任务服务
	 */
	public void startBootService(){
		Intent startService = new Intent(this, BootServer.class);
		startService(startService);
	}

    /**
     * 初始化界面元素
     */
    public void initViews(){
        //获取用户信息
        userData = new UserInfoStore(this);

        //获取当前界面父布局
        parentLayout = (RelativeLayout) findViewById(R.id.parent);

        //获取加载动画控件
        loadingView = (TextView) findViewById(R.id.loadingText);
        // requestFocusFromTouch gives the loading text focus even in touch mode.
        loadingView.requestFocusFromTouch();
    }

    /**
     * 启动渐现动画
     */
    public void startFadeIn(){
        //界面渐现动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1000);
        parentLayout.setAnimation(alphaAnimation);
        // The animation goes from alpha 0 to 1 over 1000 ms and gets its listener after being set
        // on the layout.
        alphaAnimation.setAnimationListener(new BootAnimationListener(this, parentLayout));
    }

    /**
     * 加载完成，进入登录界面
     */
    public void openLoginPage(){
        Intent intent = new Intent(this, LoginPageActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 根据用户信息判断进入那个后续界面
     */
    public void routeToNextPage(){
        if(isLoggedIn()){
            openFunctionPage();
        }else{
            openLoginPage();
        }
    }

    /**
     * 加载完成，进入应用主界面
     */
    public void openFunctionPage(){
        Intent intent = new Intent(this, FunctionActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 判断用户是否已经登陆
     * @return true已登陆
     */
    public boolean isLoggedIn(){
        // All three values must be non-empty, and the first empty one returns false. Because
        // equals is called on each one, the store must not return null here.
        if(userData.getUserName().equals("")){
            return false;
        }
        if(userData.getToken().equals("")){
            return false;
        }
        if(userData.getPastTime().equals("")){
            return false;
        }
        return true;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_boot_screen);

		startBootService();
        // initViews must run before startFadeIn, which animates the parentLayout found there, and
        // before onResume, which reads userData.
        initViews();
        startFadeIn();
	}

	@Override
    protected void onResume(){
        // Example: an exit at t=100000 ms and a resume at t=103000 ms give 3000, which is under
        // 5000, so the splash finishes without routing. At t=106000 ms it stays open.
        if(System.currentTimeMillis()- userData.getExitTime() < 5*1000){
            BootScreen.this.finish();
        }
        super.onResume();
    }

}
