/*
 * Lets the user pick one weekday for a reminder and switch the reminder on or off, saving both
 * through a ReminderStore. initViews restores the saved toggle label, the chosen day's text and
 * its drawable, and falls back to today via loadToday when no date is stored. Every click goes
 * through onClick: a day button copies its label and selector into chooseButton and dayBackground,
 * and whenever the toggle reads 开启 that choice is written back to the store. Pressing the toggle
 * also queues a type-11 MapPayload carrying this activity on FunctionActivity.taskQueue, and later
 * toggle presses are ignored until saveRemind sets clickable again.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.data.ReminderStore;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RemindActivity extends Activity implements View.OnClickListener {
	private Button mondayButton;
	private Button tuesdayButton;
	private Button wednesdayButton;
	private Button thursdayButton,toggleButton;
	private Button fridayButton;
	private Button saturdayButton;
	private Button sundayButton,chooseButton,lightButton;
	private ImageView backView;
	private String remindText;
	private ReminderStore dataStore;
	/**
	 * Drawable resource id of the chosen day's selector; it is what gets stored through setColor
	 * and later reapplied as chooseButton's background.
	 */
	private int dayBackground;
	/**
	 * Cleared when the toggle is pressed and set back only in saveRemind, so repeated toggle taps
	 * are dropped until that method runs.
	 */
	private boolean clickable = true;
	private String dayText;
	
	private void initViews() {
		dataStore = new ReminderStore(this);
		
		backView = (ImageView) findViewById(R.id.trafficControlsBack);
		mondayButton = (Button) findViewById(R.id.mondayBt);
		tuesdayButton = (Button) findViewById(R.id.tuesdayBt);
		wednesdayButton = (Button) findViewById(R.id.wednesdayBt);
		thursdayButton = (Button) findViewById(R.id.thursdayBt);
		fridayButton = (Button) findViewById(R.id.fridayBt);
		saturdayButton = (Button) findViewById(R.id.saturdayBt);
		sundayButton = (Button) findViewById(R.id.sundayBt);
		chooseButton = (Button) findViewById(R.id.chooiceBt);
		lightButton = (Button) findViewById(R.id.light);
		toggleButton = (Button) findViewById(R.id.trafficControlsSure);
		// An empty stored label counts as off, so a first run shows 关闭; any other stored value
		// shows 开启 and gives lightButton the Saturday selector.
		if(dataStore.getBtText().equals("") || dataStore.getBtText().equals("关闭")){
			toggleButton.setText("关闭");
		}
		else{
			toggleButton.setText("开启");
			lightButton.setBackgroundResource(R.drawable.remind_satuday_button_selector);
		}
		// A stored date takes priority over today's weekday; getColor returns the drawable id that
		// was saved alongside it.
		if(!(dataStore.getDate().equals(""))){
			chooseButton.setBackgroundResource(dataStore.getColor());
			chooseButton.setText(dataStore.getDate());
			dayBackground = dataStore.getColor();
		}
		else{
			loadToday();
			chooseButton.setBackgroundResource(dayBackground);
			chooseButton.setText(dayText);
		}
		backView.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		mondayButton.setOnClickListener(this);
		tuesdayButton.setOnClickListener(this);
		wednesdayButton.setOnClickListener(this);
		thursdayButton.setOnClickListener(this);
		fridayButton.setOnClickListener(this);
		saturdayButton.setOnClickListener(this);
		sundayButton.setOnClickListener(this);
		chooseButton.setOnClickListener(this);
		lightButton.setOnClickListener(this);
	}
	/**
	 * Fills dayBackground and dayText from CommonUtils.getChineseWeekday; if that string matches
	 * none of the seven names, both fields keep their earlier values.
	 */
	public void loadToday(){
		String[] dayNames = new String[]{"周日","周一","周二","周三","周四","周五","周六"};
		String day = CommonUtils.getChineseWeekday();
		if(dayNames[0].equals(day)){
			dayBackground = R.drawable.remind_sunday_button_selector;
			dayText = "周日";
		} 
		else if(dayNames[1].equals(day)){
			dayBackground = R.drawable.remind_monday_button_selector;
			dayText="周一";
		}
		else if(dayNames[2].equals(day)){
			dayBackground = R.drawable.remind_tuesday_button_selector;
			dayText="周二";
		} 
		else if(dayNames[3].equals(day)){
			dayBackground = R.drawable.remind_wednesday_button_selector;
			dayText="周三";
		}
		else if(dayNames[4].equals(day)){
			dayBackground = R.drawable.remind_thusday_button_selector;
			dayText="周四";
		} 
		else if(dayNames[5].equals(day)){
			dayBackground = R.drawable.remind_friday_button_selector;
			dayText="周五";
		}
		else if(dayNames[6].equals(day)){
			dayBackground = R.drawable.remind_satuday_button_selector;
			dayText="周六";
		} 
		LogUtils.logDebug("星期", day);
	}
	
	/**
	 * Returns 0 without writing when the toggle reads 关闭 (or there is no store); otherwise it
	 * stores chooseButton's text and dayBackground and returns 1. Both paths re-enable the toggle.
	 */
	public int saveRemind() {
		int result = 1;
		remindText = chooseButton.getText().toString();
		if(toggleButton.getText().equals("关闭")||dataStore==null){
			result=0;
			clickable=true;
			return result;
		} else {
			dataStore.setDate(remindText);
			dataStore.setColor(dayBackground);			
			clickable=true;
			return result;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == toggleButton && clickable) {
			clickable=false;
			// Turning off clears the stored date, date-time and label, so initViews later falls
			// back to today. Turning on stores only the label, and the day itself is saved by the
			// check at the end of this method.
			if(toggleButton.getText().equals("开启")){
				toggleButton.setText("关闭");
				dataStore.setDateTime("");
				dataStore.setBtText("");
				lightButton.setBackgroundResource(R.drawable.commit_bt_selector);
				dataStore.setDate("");
			}else{
				toggleButton.setText("开启");
				dataStore.setBtText("开启");
				lightButton.setBackgroundResource(R.drawable.remind_satuday_button_selector);
			}
			
			// The payload hands this activity to whatever drains FunctionActivity.taskQueue for
			// type 11; clickable stays false until saveRemind runs.
			Map<String,Object> values = new HashMap<String, Object>();
			values.put("remindActivity", this);
			MapPayload payload = new MapPayload();
			payload.setValues(values);
			payload.setType(11);
			FunctionActivity.taskQueue.add(payload);
		}if (v == this.mondayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 1+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_monday_button_selector);
			chooseButton.setText(mondayButton.getText().toString());
			dayBackground = R.drawable.remind_monday_button_selector;
		}
		if (v == this.tuesdayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 2+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_tuesday_button_selector);
			chooseButton.setText(tuesdayButton.getText().toString());
			dayBackground = R.drawable.remind_tuesday_button_selector;
		}
		if (v == this.wednesdayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 3+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_wednesday_button_selector);
			chooseButton.setText(wednesdayButton.getText().toString());
			dayBackground = R.drawable.remind_wednesday_button_selector;
		}
		if (v == this.thursdayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 4+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_thusday_button_selector);
			chooseButton.setText(thursdayButton.getText().toString());
			dayBackground = R.drawable.remind_thusday_button_selector;
		}
		if (v == this.fridayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 5+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_friday_button_selector);
			chooseButton.setText(fridayButton.getText().toString());
			dayBackground = R.drawable.remind_friday_button_selector;
		}
		if (v == this.saturdayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 6+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_satuday_button_selector);
			chooseButton.setText(saturdayButton.getText().toString());
			dayBackground = R.drawable.remind_satuday_button_selector;
		}
		if (v == this.sundayButton) {
			LogUtils.logDebug("提醒页面按钮交换", 7+"<->"+0);
			chooseButton.setBackgroundResource(R.drawable.remind_sunday_button_selector);
			chooseButton.setText(sundayButton.getText().toString());
			dayBackground = R.drawable.remind_sunday_button_selector;
		} 
		if (v == this.chooseButton) {
			LogUtils.logDebug("提醒页面按钮交换", 0+"<->"+0);
			CommonUtils.showToast(this, "请从下边按钮中选择限行日");
		} 
		if(v==this.backView){
			finish();
		}
		if(v==this.lightButton){
			CommonUtils.showToast(this, "提醒设置处于"+toggleButton.getText()+"状态");
		}
		// Runs after every click, including the toggle branch above, so switching on, or picking a
		// day while on, saves the current choice at once; while off, a pick changes only the
		// screen.
		if(toggleButton.getText().toString().equals("开启")){
			dataStore.setDate(chooseButton.getText().toString());
			dataStore.setColor(dayBackground);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_remind);
		initViews();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * The back key needs two presses within 2000 ms. A first press at t shows a toast and records
	 * t. A second press at t+1500 finishes FunctionActivity, SettingActivity and this activity,
	 * while one at t+2500 only restarts the window. Returning true consumes every key-up, not just
	 * back.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent key) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 两秒内再按一次返回键才退出
			if (System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime > 2000) {
				CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System.currentTimeMillis();
			} else {
				FunctionActivity.exitFromHud = true;
				MyApplication.functionActivity.stopAndFinish();
				SettingActivity.currentInstance.finish();
				this.finish();
				CommonUtils.recordExitTime(this);
			}
		}
		return true;
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("Remind");
		MobclickAgent.onPause(this);
		super.onPause();
		// Paired with registerReceiver in onResume, so the receiver listens only while the
		// activity is in the foreground.
		unregisterReceiver(receiver);
	}


	/**
	 * Built at construction with a reference to this activity; the same instance is registered and
	 * unregistered on each resume and pause.
	 */
	public BroadcastReceiver receiver = new RemindReceiver(this);
	
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Remind");
		MobclickAgent.onResume(this);
		super.onResume();
		IntentFilter filter = new IntentFilter("com.bralavia.drivinghelper.activity.remindActivity");
		registerReceiver(receiver, filter);
	}
	

}
