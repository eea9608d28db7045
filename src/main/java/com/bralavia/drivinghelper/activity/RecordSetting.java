/*
 * Edits the recording settings: cache size, a per-file limit by size or by duration (the save mode
 * picks which), quality, auto-start, the speed, GPS and time check boxes, and the video save
 * folder. onCreate loads the saved flag into the application, looks up the widgets, fills the seek
 * bars and copies their values into the edit boxes, and only then binds listeners and restores the
 * saved choices. Edits reach validateInput, which shows the "modified" view when the values are
 * valid and hides it otherwise. saveSettings writes to the "SaveFlag" preferences, registers a
 * callback observer and, after a folder change, moves recorded files into the new folder.
 * Press-and-hold stepping shares repeating, decreasing and activeSeekBar with a background
 * ProgressRunnable thread.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.settings.SaveFlagStore;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.SeekBarChangeListener;
import com.bralavia.drivinghelper.utils.SeekBarTouchListener;
import com.bralavia.drivinghelper.utils.SettingInputWatcher;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 录制设置
 */
public class RecordSetting extends Activity {
	/**
	 * Static, so it is visible beyond this activity; onCreate replaces it with a new UserInfoStore
	 * each time the page is created.
	 */
	public static UserInfoStore dataManager;
	/**
	 * Cleared at the end of onCreate; nothing in this class sets it to true.
	 */
	public static boolean isLoading = false;
	/**设置已改动*/
	public static boolean settingChanged = false;
	/**
	 * Opened in initViews on the "SaveFlag" file; it is read by restoreSettings, initSavePath and
	 * onActivityResult.
	 */
	private SharedPreferences prefs;
	/**
	 * One editor serves both onActivityResult and saveSettings, so a path put after picking a
	 * folder is written only when saveSettings calls commit.
	 */
	SharedPreferences.Editor prefsEditor;
	private MyApplication app;
	private SaveFlagStore settingsHelper;
	private TextView modifiedView;

	SeekBar cacheSeekBar;
	SeekBar fileSizeSeekBar;
	SeekBar fileTimeSeekBar;

	private EditText cacheSizeEdit;
	private EditText activeEdit;
	EditText fileSizeEdit;
	EditText fileTimeEdit;

	private TextView cacheSubButton;
	private TextView cacheAddButton;
	TextView fileSizeSubButton;
	TextView fileSizeAddButton;
	TextView fileTimeSubButton;
	TextView fileTimeAddButton;

	/**
	 * True while a press-and-hold step is running; set by updateSeekBar and cleared on touch lift
	 * or by resetBusyFlag.
	 */
	boolean repeating = false;
	/**
	 * Direction of the running step: true lowers the bar, false raises it.
	 */
	boolean decreasing = false;
	/**
	 * The bar the last step or hold acted on, overwritten by increaseSeekBar, decreaseSeekBar and
	 * updateSeekBar.
	 */
	SeekBar activeSeekBar;
	/**
	 * True means files are split by size and false means by duration; it is read from "SaveMode"
	 * in restoreSettings and picks the branch in validateInput.
	 */
	Boolean saveMode = true;
	/**
	 * Stays false until restoreSettings finishes restoring, so hideModified shows no error toast
	 * during setup.
	 */
	Boolean loaded = false;
	RadioButton sizeRadio;
	RadioButton timeRadio;
	private RadioGroup qualityGroup;
	private RadioGroup autoStartGroup;

	RadioButton highRadio;
	RadioButton lowRadio;
	/**
	 * 1 checks the high-quality button and 0 the low one.
	 */
	private int quality;
	RadioButton autoRadio;
	RadioButton normalRadio;
	private ImageView backButton;
	private ScrollView scrollView;
	/**
	 * These three default to true and are used as fallbacks when the preference key is missing.
	 */
	private boolean speedFlag = true;
	private boolean gpsFlag = true;
	private boolean timeFlag = true;
	private CheckBox speedCheck;
	private CheckBox gpsCheck;
	private CheckBox timeCheck;
	/**保存路径状态*/
	private int pathChangedState = 0;
	/**保存路径显示*/
	private TextView savePathView;
	/**更改路径按钮*/
	TextView pathButton;
	/**视屏保存路径*/
	private String savePath = CommonUtils.videoSavePath;
	
	
	/**
	 * 初始化控件
	 */
	public void initViews() {
		prefs = getSharedPreferences("SaveFlag", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		backButton = (ImageView) findViewById(R.id.settingBack);
		cacheSizeEdit = (EditText) findViewById(R.id.sizeEdit);
		cacheSubButton = (TextView) findViewById(R.id.seekBarSub);
		cacheAddButton = (TextView) findViewById(R.id.seekBarAdd);
		cacheSeekBar = (SeekBar) findViewById(R.id.seekBar);
		sizeRadio = (RadioButton) findViewById(R.id.radioSize);
		timeRadio = (RadioButton) findViewById(R.id.radioTime);
		fileSizeEdit = (EditText) findViewById(R.id.sizeEdit01);
		fileTimeEdit = (EditText) findViewById(R.id.sizeEdit02);
		fileSizeSubButton = (TextView) findViewById(R.id.seekBarSub01);
		fileSizeAddButton = (TextView) findViewById(R.id.seekBarAdd01);
		fileTimeSubButton = (TextView) findViewById(R.id.seekBarSub02);
		fileTimeAddButton = (TextView) findViewById(R.id.seekBarAdd02);
		fileSizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		fileTimeSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		// The duration bar starts disabled; restoreSettings enables it only when saveMode is
		// false.
		fileTimeSeekBar.setEnabled(false);
		modifiedView = (TextView) findViewById(R.id.modified);
		savePathView=(TextView)findViewById(R.id.saveVideoPath);
		pathButton=(TextView)findViewById(R.id.chooisePathBt);
		// Alpha runs from 0 to 255, so 180 leaves the path button's background partly see-through.
		pathButton.getBackground().setAlpha(180);
		qualityGroup = (RadioGroup) findViewById(R.id.radioGroup2);
		highRadio = (RadioButton) findViewById(R.id.radio_height);
		lowRadio = (RadioButton) findViewById(R.id.radio_low);
		autoStartGroup = (RadioGroup) findViewById(R.id.radioGroup3);
		autoRadio = (RadioButton) findViewById(R.id.autoModelButton);
		normalRadio = (RadioButton) findViewById(R.id.normolButton);
		speedCheck = (CheckBox) findViewById(R.id.check1);
		gpsCheck = (CheckBox) findViewById(R.id.check2);
		timeCheck = (CheckBox) findViewById(R.id.check3);
		scrollView = (ScrollView) findViewById(R.id.sc);
	}
	/**
	 * 触屏事件处理，抬起时停止连续调节
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			repeating = false;
		}
		// After repeating is cleared on lift, every touch the activity receives is handed to the
		// scroll view.
		return scrollView.onTouchEvent(event);

	}

	/**
	 * 减低seekBar value
	 * 
	 * @param whichOne
	 */
	public void decreaseSeekBar(int whichOne) {
		// 1 picks the cache pair, 2 the file-size pair and 3 the duration pair; any other value
		// keeps the pair used last.
		if (whichOne == 1) {
			activeSeekBar = cacheSeekBar;
			activeEdit = cacheSizeEdit;
		} else if (whichOne == 2) {
			activeSeekBar = fileSizeSeekBar;
			activeEdit = fileSizeEdit;
		} else if (whichOne == 3) {
			activeSeekBar = fileTimeSeekBar;
			activeEdit = fileTimeEdit;
		}
		// The floor is 1: a bar at 5 drops to 4 and its edit shows "4", while a bar at 1 stays put
		// and shows a toast.
		if (activeSeekBar.getProgress() != 1) {
			activeSeekBar.setProgress(activeSeekBar.getProgress() - 1);
			activeEdit.setText(activeSeekBar.getProgress() + "");
		} else {
			CommonUtils.showToast(this, "已达到最小");
		}

	}

	/**
	 * 设置editText text
	 * 
	 * @param value
	 * @param edit
	 */
	public void setEditValue(int value, EditText edit) {
		// A zero value is shown as "1", so the box never displays 0, which validateInput would
		// reject.
		if (value == 0) {
			edit.setText("1");
		} else {
			edit.setText(value + "");
		}
	}

	/**
	 * 更改seek bar值
	 * 
	 * @param seekBar
	 * @param value
	 * @param decrease
	 */
	public void updateSeekBar(SeekBar seekBar, int value, boolean decrease) {

		activeSeekBar = seekBar;
		// An unchanged value starts no thread. Otherwise repeating stays true until an ACTION_UP in
		// onTouchEvent or resetBusyFlag clears it. activeSeekBar is also overwritten by
		// increaseSeekBar and decreaseSeekBar.
		if (activeSeekBar.getProgress() == value) {
			return;
		} else {
			repeating = true;
			decreasing = decrease;
			new Thread(new ProgressRunnable(this)).start();
		}

	}

	/**
	 * 初始化seekbar
	 */
	public void initSeekBarValues() {
		// The cache bar's range is the free space on the card in MB, the file-size bar's is 0–100
		// and the duration bar's is 0–20; each progress comes from the application's saveFlag,
		// which onCreate loads first.
		cacheSeekBar.setMax(CommonUtils.getSdcardAvailableMb());
		cacheSeekBar.setProgress(app.saveFlag.getCacheSize().intValue());
		fileSizeSeekBar.setMax(100);
		fileSizeSeekBar.setProgress(app.saveFlag.getMaxFileSize().intValue());
		fileTimeSeekBar.setMax(20);
		fileTimeSeekBar.setProgress(app.saveFlag.getMaxDuration());
	}

	/**
	 * 增加seekbar
	 * 
	 * @param whichOne
	 */
	public void increaseSeekBar(int whichOne) {
		if (whichOne == 1) {
			activeSeekBar = cacheSeekBar;
			activeEdit = cacheSizeEdit;
		} else if (whichOne == 2) {
			activeSeekBar = fileSizeSeekBar;
			activeEdit = fileSizeEdit;
		} else if (whichOne == 3) {
			activeSeekBar = fileTimeSeekBar;
			activeEdit = fileTimeEdit;
		}
		// The upper bound is checked against free card space for every bar; setProgress still
		// stops at each bar's own max. Example: cache at 499 with 500 MB free becomes 500, and a
		// further press shows the toast.
		if (activeSeekBar.getProgress() != CommonUtils.getSdcardAvailableMb()) {
			activeSeekBar.setProgress(activeSeekBar.getProgress() + 1);
			activeEdit.setText(activeSeekBar.getProgress() + "");
		} else {
			CommonUtils.showToast(this, "满了");
		}

	}

	/**
	 * 同步seekbar editTxet
	 */
	public void syncEditTexts() {
		// Runs before bindClickListeners adds the text watchers, so filling the boxes here does
		// not set off validation.
		cacheSizeEdit.setText(cacheSeekBar.getProgress() + "");
		fileSizeEdit.setText(fileSizeSeekBar.getProgress() + "");
		fileTimeEdit.setText(fileTimeSeekBar.getProgress() + "");
	}

	/**
	 * seekbar 添加监听事件
	 */
	public void bindSeekBarListeners() {
		// Each bar's change listener is given the edit box that mirrors that bar.
		cacheSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this,
				cacheSizeEdit));
		fileSizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(
				this, fileSizeEdit));
		fileTimeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(
				this, fileTimeEdit));
	}
	
	/**
	 * 展示控件
	 */
	public void showModified() {
		// Shown when all values pass validateInput, or directly after a new folder is picked.
		modifiedView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏控件
	 */
	public void hideModified() {
		// Called whenever validation fails; the toast is held back until loaded is true.
		modifiedView.setVisibility(View.GONE);
		if(loaded){
			CommonUtils.showToast(this, "您输入的值有误，请重新输入");
		}
	}

	public void restoreSettings() {
		// Defaults to size mode; the chosen mode enables its own edit, bar and step buttons and
		// disables the other mode's.
		saveMode = prefs.getBoolean("SaveMode", true);
		if (saveMode) {
			sizeRadio.setChecked(true);
			timeRadio.setChecked(false);
			fileTimeSubButton.setEnabled(false);
			fileTimeAddButton.setEnabled(false);
			fileTimeEdit.setEnabled(false);
			fileTimeSeekBar.setEnabled(false);
			fileSizeSubButton.setEnabled(true);
			fileSizeAddButton.setEnabled(true);
			fileSizeEdit.setEnabled(true);
			fileSizeSeekBar.setEnabled(true);
		} else {
			timeRadio.setChecked(true);
			sizeRadio.setChecked(false);
			fileSizeSubButton.setEnabled(false);
			fileSizeAddButton.setEnabled(false);
			fileSizeEdit.setEnabled(false);
			fileSizeSeekBar.setEnabled(false);
			fileTimeSubButton.setEnabled(true);
			fileTimeAddButton.setEnabled(true);
			fileTimeEdit.setEnabled(true);
			fileTimeSeekBar.setEnabled(true);
		}

		// Quality comes from the application's saveFlag, not from these preferences.
		quality = app.saveFlag.getQuality();

		// A quality other than 0 or 1 leaves both quality buttons unchecked.
		if (quality == 1) {
			highRadio.setChecked(true);
		} else if (quality == 0) {
			lowRadio.setChecked(true);
		}

		// Auto-start defaults to on when "autoOrNo" was never saved.
		boolean autoStart = prefs.getBoolean("autoOrNo", true);
		if (autoStart) {
			autoRadio.setChecked(true);
		} else {
			normalRadio.setChecked(true);
		}
		// Set before the check boxes are restored; from here on a failed validation shows its
		// toast.
		loaded = true;
		
		// A missing key keeps the field's current value, which is true on first load.
		speedFlag = prefs.getBoolean("speedflag", speedFlag);
		if (speedFlag) {
			speedCheck.setChecked(true);
		}else{
			speedCheck.setChecked(false);
		}
		gpsFlag=prefs.getBoolean("gpsflag", gpsFlag);
		if (gpsFlag) {
			gpsCheck.setChecked(true);
		}else{
			gpsCheck.setChecked(false);
		}
		timeFlag = prefs.getBoolean("timeflag", timeFlag);
		if (timeFlag) {
			timeCheck.setChecked(true);
		}else{
			timeCheck.setChecked(false);
		}
	}

	public void bindClickListeners() {
		// Each step button gets a click listener for single steps and a touch listener for
		// holding; the touch listener's flag is true for the minus buttons and false for the plus
		// buttons.
		modifiedView.setOnClickListener(new ButtonClickListener(this));
		backButton.setOnClickListener(new ButtonClickListener(this));
		cacheSubButton.setOnClickListener(new ButtonClickListener(this));
		cacheAddButton.setOnClickListener(new ButtonClickListener(this));
		fileSizeSubButton.setOnClickListener(new ButtonClickListener(this));
		fileSizeAddButton.setOnClickListener(new ButtonClickListener(this));
		fileTimeSubButton.setOnClickListener(new ButtonClickListener(this));
		fileTimeAddButton.setOnClickListener(new ButtonClickListener(this));
		// Each edit box gets a watcher, so typing takes part in validation.
		cacheSizeEdit.addTextChangedListener(new SettingInputWatcher(this));
		fileSizeEdit.addTextChangedListener(new SettingInputWatcher(this));
		fileTimeEdit.addTextChangedListener(new SettingInputWatcher(this));
		cacheSubButton.setOnTouchListener(new SeekBarTouchListener(this,
				cacheSeekBar, true));
		cacheAddButton.setOnTouchListener(new SeekBarTouchListener(this,
				cacheSeekBar, false));
		fileSizeSubButton.setOnTouchListener(new SeekBarTouchListener(this,
				fileSizeSeekBar, true));
		fileSizeAddButton.setOnTouchListener(new SeekBarTouchListener(this,
				fileSizeSeekBar, false));
		fileTimeSubButton.setOnTouchListener(new SeekBarTouchListener(this,
				fileTimeSeekBar, true));
		fileTimeAddButton.setOnTouchListener(new SeekBarTouchListener(this,
				fileTimeSeekBar, false));
	}

	/**
	 * 判断输入框是否正确
	 */
	public void validateInput() {
		// In size mode the cache must lie between 1 and the free card MB, and the file size
		// between 1 and 100 and no larger than the cache. In duration mode the same cache rule
		// applies and the duration must lie between 1 and 20. Example: cache "500" and file "50"
		// in size mode shows the view; file "600" fails both branches and hides it.
		if ((!cacheSizeEdit.getText().toString().equals(""))
				&& (Integer.parseInt(cacheSizeEdit.getText().toString()) > 0)
				&& (Integer.parseInt(cacheSizeEdit.getText().toString()) <= CommonUtils
						.getSdcardAvailableMb())
				&& (!fileSizeEdit.getText().toString().equals(""))
				&& (Integer.parseInt(fileSizeEdit.getText().toString()) > 0)
				&& (Integer.parseInt(fileSizeEdit.getText().toString()) <= 100)
				&& (Integer.parseInt(fileSizeEdit.getText().toString()) <= Integer
						.parseInt(cacheSizeEdit.getText().toString()))
				&& (saveMode == true)) {
			showModified();
		} else if ((!cacheSizeEdit.getText().toString().equals(""))
				&& (Integer.parseInt(cacheSizeEdit.getText().toString()) > 0)
				&& (Integer.parseInt(cacheSizeEdit.getText().toString()) <= CommonUtils
						.getSdcardAvailableMb())
				&& (!fileTimeEdit.getText().toString().equals(""))
				&& (Integer.parseInt(fileTimeEdit.getText().toString()) > 0)
				&& (Integer.parseInt(fileTimeEdit.getText().toString()) <= 20)
				&& (saveMode == false)) {
			showModified();
		} else {
			hideModified();
		}
	}

	/**
	 * 停止连续调节
	 */
	public void resetBusyFlag() {
		// Stops a running press-and-hold step in the same way as a touch lift.
		repeating = false;
	}

	/**
	 * 绑定本地录像模式点击事件
	 */
	public void bindModeListeners() {
		// The size and duration buttons get different click listeners, one per mode.
		sizeRadio.setOnClickListener(new SaveModeClickListener(this));
		timeRadio.setOnClickListener(new NormalModeClickListener(this));
		// Bound before restoreSettings, so restoring the quality and auto-start buttons reaches
		// these group listeners.
		qualityGroup.setOnCheckedChangeListener(new SaveQualityCheckListener(
				this));
		autoStartGroup.setOnCheckedChangeListener(new AutoStartCheckListener(this));
	}

	/**
	 * 绑定选择信息点击事件
	 */
	
	public void bindCheckListeners() {
		// Bound after restoreSettings, so restoring the boxes does not fire these listeners.
		speedCheck.setOnCheckedChangeListener(new SpeedFlagCheckListener(this));
		gpsCheck.setOnCheckedChangeListener(new GpsFlagCheckListener(this));
		timeCheck.setOnCheckedChangeListener(new TimeFlagCheckListener(this));
	}
	/**
	 * 初始化保存路径
	 */
	public void initSavePath(){
		// Shows the saved folder, or the global default if none was saved.
		savePathView.setText(prefs.getString("videoSavePath", CommonUtils.videoSavePath));
		pathButton.setOnTouchListener(new PathButtonTouchListener(this));
	}
	
	/**
	 * 缓存大小是否不小于1024
	 * 
	 * @return 是否不小于1024
	 */
	public boolean isLargeCache() {
		// The threshold is 1024 MB: "2048" gives true and "1000" gives false.
		return Integer.parseInt(cacheSizeEdit.getText().toString()) >= 1024;
	}
	
	/**
	 * 保存参数设置按钮触发处理事件
	 */
	public void saveSettings(){
		// All three numbers are saved whatever the mode, each parsed from its edit box.
		prefsEditor.putInt("cacheSize", Integer.parseInt(cacheSizeEdit.getText().toString()));
		prefsEditor.putInt("fileSize", Integer.parseInt(fileSizeEdit.getText().toString()));
		prefsEditor.putInt("fileTime", Integer.parseInt(fileTimeEdit.getText().toString()));
		// commit also writes any "videoSavePath" put earlier by onActivityResult on the same
		// editor.
		prefsEditor.commit();
		// Each save adds another RecordSettingCallback observer to the store.
		settingsHelper.addObserver(new RecordSettingCallback(this));
		/**移动原来文件路径下文件*/
		if (this.pathChangedState == 1) {
			// savePath was taken from CommonUtils.videoSavePath when the activity was built; the
			// live path turns to the new folder only now, on saving. This loop therefore moves
			// files from the old folder into the new one. Paths are joined by plain concatenation,
			// so the old folder string must end with a separator.
			CommonUtils.videoSavePath = savePathView.getText().toString();
			// A missing old folder is created first, so listing it returns its entries.
			File dirFile=new File(this.savePath);
			if(!dirFile.exists()){
				dirFile.mkdirs();
			}
		    File []files=	dirFile.listFiles();
		    String oldPath;
		    String newPath;
		    Map<String, String> formMap;
			for(int i=0;i<files.length;i++){
				String fileName=files[i].getName();
				// Only names starting with "VID720_" are moved; each move gets a fresh map with
				// "oldPath" and "newPath" keys.
				if (fileName.startsWith("VID720_")) {
					formMap=new HashMap<String, String>();
					oldPath=savePath+fileName;
					newPath=CommonUtils.videoSavePath+fileName;
					formMap.put("oldPath", oldPath);
					formMap.put("newPath", newPath);
					CommonUtils.moveFileFromMap(formMap);
				}

			}
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on the result code, not on the request code.
		switch (resultCode) {
		// Only the picker's result code 126 with non-null data carries a new
		// path.
		case 126:
			if(data!=null){
			String path = data.getStringExtra("path");
			/**更改路径不能与原路径一样*/
			if (path.equals(prefs.getString("videoSavePath", CommonUtils.videoSavePath))) {
				break;
			}
			/**录制路劲不能与userData路径一样*/
			if (path.equals(CommonUtils.videoDir)) {
				CommonUtils.showToast(this, "该路径不能用于保存文件");
				break;
			}
			savePathView.setText(path);
			// Only queued here; saveSettings commits it.
			prefsEditor.putString("videoSavePath", path);
			// The modified view is shown directly, without running validateInput.
			modifiedView.setVisibility(View.VISIBLE);
			// The global path changes only when the user saves, while savePath keeps the folder the
			// page opened with.
			pathChangedState=1;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.record_setting_layout);
		app = ((MyApplication) getApplication());
		settingsHelper = new SaveFlagStore(this);
		// Replaces the application's saveFlag with freshly read values before initSeekBarValues
		// reads it.
		this.app.saveFlag = this.settingsHelper.readSavedFlag();
		dataManager = new UserInfoStore(this);
		// Widgets must be looked up before any other step, and edits are filled before their text
		// watchers are bound in bindClickListeners.
		initViews();
		initSeekBarValues();
		syncEditTexts();
		bindSeekBarListeners();
		bindModeListeners();
		restoreSettings();
		bindCheckListeners();
		bindClickListeners();
		initSavePath();
		isLoading = false;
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
		// Two back presses within 2000 ms leave the app: a press at 0 ms shows the toast, one at
		// 1500 ms exits, and one at 2500 ms would only show the toast again. The time is kept on
		// the function activity, so it is shared with other pages.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime) > 2000) {
				CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System.currentTimeMillis();
			} else {
				// Sets the exit flag, stops the function activity, closes the settings page and
				// this page, then records the exit time.
				FunctionActivity.exitFromHud=true;
				/**退出更改app退出标识状态*/
				MyApplication.functionActivity.stopAndFinish();
				SettingActivity.currentInstance.finish();
				finish();
				CommonUtils.recordExitTime(this);
			}
		} else {
			// Other keys are not consumed.
			handled = false;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("RecordSet");
		MobclickAgent.onPause(this);
		super.onPause();
		FunctionActivity.isPaused = true;
		// Undoes the registration made in onResume.
		unregisterReceiver(this.receiver);
		// 关闭浮窗
		if (MediaRecorderInBackService.isRecording && FunctionActivity.isPaused) {
			FunctionActivity.floatWindow.hide();
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("RecordSet");
		MobclickAgent.onResume(this);
		super.onResume();
		FunctionActivity.isPaused = false;
		// The receiver is registered on every resume and unregistered on every pause, so at most
		// one registration is active.
		IntentFilter filter = new IntentFilter("com.bralavia.drivinghelper.activity.recordSetting");
		registerReceiver(this.receiver, filter);
		if (null != FunctionActivity.floatWindow) {
			// 重新显示浮窗
			if (MediaRecorderInBackService.isRecording&& !FunctionActivity.isPaused) {
				FunctionActivity.floatWindow.show();
			}
		}
	}

	/**
	 * Built when the activity is constructed and bound to this instance.
	 */
	public BroadcastReceiver receiver = new RecordSettingReceiver(this);

	/**
	 * 关闭页面
	 */
	public void closePage() {
		finish();
	}

	public boolean isModifiedVisible() {
		// True when valid changes or a new folder are waiting to be saved.
		return this.modifiedView.getVisibility() == View.VISIBLE;
	}

	
}
