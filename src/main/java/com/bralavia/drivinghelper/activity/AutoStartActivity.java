/*
 * Lets the user choose between an automatic start mode and a normal one, and stores the choice as
 * the autoOrNo boolean in the SaveFlag preferences. On creation it colours the two mode panels
 * from the stored choice, defaulting to automatic when nothing is saved, and immediately starts
 * SoftStateActivity on top. The OK button's AutoStartClickListener and the panels' touch listeners
 * all receive this activity. saveAutoMode commits the choice and, once isFirst is false, opens
 * FunctionActivity before finishing.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;

public class AutoStartActivity extends Activity {

    //用于保存用户设置的布尔值
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    //界面控件
    RelativeLayout autoModelLayout, normalModelLayout;
    private LinearLayout autoLinear, normalLinear;
    private RelativeLayout tipLayout;
    TextView autoText, autoHintText, normalText;
    private Button okButton;

    /**
     * 初始化界面元素
     */
    public void initViews(){
        prefs = getSharedPreferences("SaveFlag", MODE_PRIVATE);
        // One editor is kept and reused for every save.
        prefsEditor = prefs.edit();

        autoModelLayout = (RelativeLayout)findViewById(R.id.autoModel);
        normalModelLayout = (RelativeLayout)findViewById(R.id.normalModel);

        autoLinear = (LinearLayout)findViewById(R.id.autoLin);
        normalLinear = (LinearLayout)findViewById(R.id.normalLin);
        tipLayout = (RelativeLayout)findViewById(R.id.tipLin);
        autoText = (TextView)findViewById(R.id.auto);
        autoHintText = (TextView)findViewById(R.id.auto1);
        normalText = (TextView)findViewById(R.id.normalTv);
        // These backgrounds are a default that highlights the automatic panel; the branch below
        // always sets them again.
        autoModelLayout.setBackgroundResource(R.drawable.model_shape1);
        normalModelLayout.setBackgroundResource(R.drawable.model_shape0);
        okButton = (Button)findViewById(R.id.OK);

        //根据前一次选择状态，更新界面
        if(prefs.getBoolean("autoOrNo", true)){
            autoText.setTextColor(Color.WHITE);
            autoHintText.setTextColor(Color.WHITE);
            normalText.setTextColor(0xff3d90d6);
            autoModelLayout.setBackgroundResource(R.drawable.model_shape1);
            normalModelLayout.setBackgroundResource(R.drawable.model_shape0);
        }
        else{
            autoText.setTextColor(0xff3d90d6);
            autoHintText.setTextColor(0xff3d90d6);
            normalText.setTextColor(Color.WHITE);
            autoModelLayout.setBackgroundResource(R.drawable.model_shape0);
            normalModelLayout.setBackgroundResource(R.drawable.model_shape1);
        }

        okButton.setOnClickListener(new AutoStartClickListener(this));
        autoModelLayout.setOnTouchListener(new AutoModeTouchListener(this));
        normalModelLayout.setOnTouchListener(new NormalModeTouchListener(this));

    }

    /**
     * 保存用户设置，并且根据不同的情况退出。
     */
    public void saveAutoMode(boolean status){
            prefsEditor.putBoolean("autoOrNo", status);
            // commit writes synchronously, so the choice is saved before the screen changes below.
            prefsEditor.commit();

            //判断是否是第一次使用，决定是否进入主界面 FunctionActivity
            if(!prefs.getBoolean("isFirst", true)) {
                Intent intent = new Intent();
                intent.setClass(AutoStartActivity.this, FunctionActivity.class);
                startActivity(intent);
                AutoStartActivity.this.finish();
            }else{
                AutoStartActivity.this.finish();
            }
    }

    /**
     * 为向导界面显示后面的布局界面
     */
    public void showAutoLayout(){
        // GONE removes the tip layout from the layout entirely, so the two mode sections can take
        // its space.
        autoLinear.setVisibility(View.VISIBLE);
        normalLinear.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_model_activity);
        initViews();
        // SoftStateActivity is started right after this screen is built, so it opens above the
        // mode chooser.
        Intent intent = new Intent(this, SoftStateActivity.class);
        startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("AutoStart");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("AutoStart");
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
