/*
 * Main screen that binds the background recorder service, shows its floating preview window, and
 * routes record, photo, playback and exit actions to it. Static fields such as floatWindow,
 * taskQueue and the flags let other screens reach this activity's state. A QueueProcessor thread
 * feeds taskQueue entries to processTask, whose results come back as messages on FunctionHandler.
 * recordService stays null until it is set after startCameraAndSensors binds, so startRecording
 * and stopRecording need a bound service. The receiver lives from onResume to onPause, while the
 * binding and the shake detector last until onDestroy.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.hardware.LocationTracker;
import com.bralavia.drivinghelper.hardware.ShakeDetector;
import com.bralavia.drivinghelper.hardware.VideoRecorder;
import com.bralavia.drivinghelper.hardware.WeatherFetcher;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;
import com.bralavia.drivinghelper.ui.NotificationHelper;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;
import com.bralavia.drivinghelper.view.RecordingController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面：绑定录像服务并显示浮动窗口（预览、录像、拍照、HUD、回放、设置、地图），处理摇一摇保护视频与
 * 其他页面排入 taskQueue 的任务。
 */
public class FunctionActivity extends Activity {
	/**
	 * Process-wide flags: isActive runs from onCreate to onDestroy, and exitFromHud is set when
	 * HUDActivity ends the app.
	 */
	public static boolean exitFromHud, isActive, isPaused, exitPending;
	/**
	 * Synchronized so that the worker thread removing finished tasks and the threads adding them
	 * can share the list.
	 */
	public static List<MapPayload> taskQueue = Collections.synchronizedList(new ArrayList<MapPayload>());
	/**
	 * The recorder service while its window is shown, or shrunk during recording; it becomes null
	 * when the window is dismissed while idle.
	 */
	public static MediaRecorderInBackService floatWindow;

	/**
	 * Also read and written by HUDActivity, so the two-press exit window spans both screens.
	 */
	public long lastBackPressTime;
	/**
	 * awaitingRecord makes startPreview open the window already recording; isRecording is this
	 * screen's copy of the recording flag and also ends GpsInfoRecordTask's loop.
	 */
	public boolean awaitingRecord, shakeReady = true, saveNextClip, isServiceBound, shouldFinish, isRecording;
	int cacheSize;
	/**
	 * Also given to VideoRecorder in onCreate, so recorder results and queued-task results arrive
	 * on one handler.
	 */
	Handler handler = new FunctionHandler(this);
	MediaRecorderInBackService recordService;
	String cityCode, weatherImageUrl, weatherImageResult;
	WeatherFetcher httpFetcher;
	SimpleDateFormat dateFormat;
	DatabaseManager baseDataManager;
	/**
	 * Column names for GPS rows, in the same order GpsInfoRecordTask builds its value array.
	 */
	String[] recordFields = { "fileName", "time", "longtitude", "latitude" };
	NotificationHelper notification;

	private ServiceConnection connection = new RecordServiceConnection(this);
	private BroadcastReceiver receiver = new FunctionReceiver(this);
	private ShakeDetector shakeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.function_activity);
		MyApplication.functionActivity = this;
		isActive = true;
		exitFromHud = false;
		baseDataManager = new DatabaseManager(this);
		httpFetcher = new WeatherFetcher(this);
		VideoRecorder.setResultHandler(handler);

		ButtonClickListener listener = new ButtonClickListener(this);
		findViewById(R.id.tips_button).setOnClickListener(listener);
		findViewById(R.id.show_record).setOnClickListener(listener);
		findViewById(R.id.record_back_play_bt).setOnClickListener(listener);
		findViewById(R.id.tack_photo).setOnClickListener(listener);
		findViewById(R.id.surfaceRecorder).setOnClickListener(new RecordingController(this));

		// 检查软件更新，结果由 handler 的 16 处理
		NetworkRequest updateRequest = new NetworkRequest(this, null);
		updateRequest.setCallback(new UpdateCheckCallback(this));
		Map<String, Object> form = new HashMap<String, Object>();
		form.put("type", "UPDATE_SOFT");
		form.put("vercode", CommonUtils.getVersionCode(this));
		updateRequest.execute(form, 9, 0);

		LocationTracker.getInstance(this).startLocating();
		// The queue worker is started before the service is bound, so tasks can be handled before
		// recording is possible.
		new Thread(new QueueProcessor(this)).start();
		// Called last; with no SD card it only shows a dialog and binds nothing.
		startCameraAndSensors();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// Registered here and unregistered in onPause, so broadcasts are only handled while this
		// screen is in front.
		registerReceiver(receiver, new IntentFilter("com.bralavia.drivinghelper.activity.functionActivity"));
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从其他页面返回时重新显示浮窗
		startPreview();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
		if (shakeDetector != null) {
			shakeDetector.stopListening();
		}
		// The flag guards unbinding, since unbinding a connection that is not bound throws.
		if (isServiceBound) {
			unbindService(connection);
			isServiceBound = false;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 2秒内再按一次返回键退出
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				// A first press, or one more than 2000 ms after the last, only warns and restarts
				// the window; for example, presses at 0 and 1500 ms exit, while presses at 0 and
				// 2500 ms warn twice.
				CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				stopAndFinish();
				CommonUtils.recordExitTime(this);
			}
			// Back is consumed in both branches, so the default back action never runs.
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public Handler getHandler() {
		return handler;
	}

	/** Opens another screen; the floating window leaves the screen first (see dismissFloatingWindow). */
	public void launchIntent(Intent intent) {
		dismissFloatingWindow();
		startActivity(intent);
	}

	/** Sends the service command 3 (preview to recording) and shows the recording notification. */
	public void startRecording() {
		awaitingRecord = true;
		isRecording = true;
		// The static flag is the one showRecord and dismissFloatingWindow test, so it must be set
		// along with the local one.
		MediaRecorderInBackService.isRecording = true;
		recordService.sendStartRecordingMessage();
		// A new helper is built for each recording; stopRecording cancels the one built last.
		notification = new NotificationHelper(this);
		notification.showRecordNotification();
	}

	/** Sends the service command 4 (recording back to preview); the clip moves to .media720/Video. */
	public void stopRecording() {
		isRecording = false;
		MediaRecorderInBackService.isRecording = false;
		recordService.sendStopRecordingMessage();
		if (notification != null) {
			notification.cancelNotification();
		}
	}

	/** Stops the recorder and closes the main screen (double back from any screen). */
	public void stopAndFinish() {
		stopRecorder();
		finish();
	}

	public void showTips() {
		CommonUtils.showToast(this, "摇一摇可保护当前录像，连按两次返回键退出");
	}

	/** The main screen's record button: starts or stops recording like the floating window's. */
	public void showRecord() {
		if (!CommonUtils.isSdcardMounted()) {
			CommonUtils.showToast(this, "SD卡不存在!");
		} else if (floatWindow != null) {
			// Decides by the service's static flag, not by this screen's isRecording.
			if (MediaRecorderInBackService.isRecording) {
				stopRecording();
			} else {
				startRecording();
			}
		}
	}

	public void openRecordBackPlay() {
		launchIntent(new Intent(this, RecordBackPlayActivity.class));
	}

	/** Takes a GPS-tagged picture while recording. */
	public void takePhoto() {
		if (recordService != null) {
			recordService.takePhoto();
		}
	}

	public VideoRecorder getVideoRecorder() {
		return recordService == null ? null : recordService.recorderController;
	}

	/**
	 * Runs the head task of taskQueue on the QueueProcessor thread: type 6 saves the record settings,
	 * type 11 the reminder (arg1 = its result). The handler gets the type as message code, then the
	 * task leaves the queue.
	 */
	void processTask(MapPayload payload) {
		Message msg = handler.obtainMessage();
		msg.what = payload.getType();
		switch (payload.getType()) {
		// Values are looked up by key and cast to the queuing screen's type, and the save runs on
		// the calling worker thread; other types are passed through with no work.
		case 6:
			((RecordSetting) payload.getValues().get("recordSetting")).saveSettings();
			break;
		case 11:
			msg.arg1 = ((RemindActivity) payload.getValues().get("remindActivity")).saveRemind();
			break;
		}
		// Sent after the save has finished, so the handler gets the finished result.
		handler.sendMessage(msg);
		// Removed only after the message is sent, so the task stays in the queue while it runs.
		taskQueue.remove(payload);
	}

	/** The 9-digit weather key of the city from assets/citycode.txt ("城市=key" lines), or null. */
	String getCityCode(String city) {
		try {
			// Read as UTF-8 because the keys are Chinese city names.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("citycode.txt"), "utf-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// A line with no '=' or with '=' first is skipped by the eq > 0 test.
					int eq = line.indexOf('=');
					// "上海市" finds the line of 上海
					if (eq > 0 && city.startsWith(line.substring(0, eq))) {
						// The first matching line wins, so file order decides between overlapping
						// prefixes.
						return line.substring(eq + 1).trim();
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A read failure is logged and, like no match, returns null.
			e.printStackTrace();
		}
		return null;
	}

	/** 天气类型，下标即天气图标编号（b0.gif 晴 …） */
	static final String[] WEATHER_TYPES = { "晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪",
			"小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾" };

	/** 由天气类型拼出天气图标地址；类型未知时不下载图标 */
	void loadWeatherImage() {
		int index = Arrays.asList(WEATHER_TYPES).indexOf(httpFetcher.weatherType);
		// Example: weatherType 阴 is index 2, giving weatherImageUrl followed by "2.gif"; a type
		// not in the list gives null.
		weatherImageResult = index < 0 ? null : weatherImageUrl + index + ".gif";
	}

	/** Stops a running recording, then releases the camera and removes the floating window. */
	void stopRecorder() {
		// Stopping first matters: dismissFloatingWindow keeps floatWindow while the static
		// recording flag is true.
		if (isRecording) {
			stopRecording();
		}
		dismissFloatingWindow();
	}

	/** With an SD card: shake detection and the recorder service; without: a retry/exit dialog. */
	void startCameraAndSensors() {
		if (!CommonUtils.isSdcardMounted()) {
			CustomDialog dialog = new CustomDialog(1, this, "未检测到SD卡，无法录像", "退出", "重试",
					new RefreshCallback(this), new ExitCallback(this), null, null);
			dialog.show();
			// Returns without binding; the dialog's callbacks take over from here.
			return;
		}
		// The null check keeps a repeated call from adding a second detector and listener.
		if (shakeDetector == null) {
			shakeDetector = new ShakeDetector(this);
			shakeDetector.addListener(new ShakeProtectListener(this));
			shakeDetector.startListening();
		}
		bindService(new Intent(this, MediaRecorderInBackService.class), connection, BIND_AUTO_CREATE);
	}

	/**
	 * While the floating window is up: when recording it shrinks and recording goes on; otherwise
	 * the camera is released and the window removed.
	 */
	public void dismissFloatingWindow() {
		if (floatWindow != null) {
			floatWindow.dismissFloatingWindow();
			// Only an idle window drops its reference; while recording, floatWindow stays set so
			// startPreview can show it again.
			if (!MediaRecorderInBackService.isRecording) {
				floatWindow = null;
			}
		}
	}

	/** Shows the floating window (flag 1 records at once), or restores a shrunk one. */
	public void startPreview() {
		// An existing window is shown again; otherwise a new one opens once the service is bound,
		// and before that nothing happens.
		if (floatWindow != null) {
			floatWindow.show();
		} else if (recordService != null) {
			recordService.showFloatingWindow(awaitingRecord ? 1 : 0);
			floatWindow = recordService;
		}
	}
}
