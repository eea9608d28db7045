/*
 * Robolectric tests drive the main screen from the boot screen into the floating recorder window,
 * then through recording, photos, shake-saving, the HUD, queued tasks and exits, and check files,
 * preferences, toasts and window views. Two shadows give the recorder and camera device behaviour:
 * the recorder creates its output file on start and fails prepare while a static flag is set, and
 * the camera returns real JPEG bytes and rejects focus modes it lacks. setUp resets static state
 * shared between tests and binds the service, openMain brings up the screen and its preview,
 * settle syncs with the service's command looper, and tearDown stops recording and waits for the
 * service thread to end.
 */
package com.bralavia.drivinghelper.main;

import static com.bralavia.drivinghelper.Host.idle;
import static com.bralavia.drivinghelper.Host.locate;
import static com.bralavia.drivinghelper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.BootScreen;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.activity.HUDActivity;
import com.bralavia.drivinghelper.activity.MyLocationActivity;
import com.bralavia.drivinghelper.activity.RecordBackPlayActivity;
import com.bralavia.drivinghelper.activity.RecordSetting;
import com.bralavia.drivinghelper.activity.RemindActivity;
import com.bralavia.drivinghelper.activity.SettingActivity;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.hardware.LocationTracker;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.MediaStorage;
import com.bralavia.drivinghelper.view.HUDView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import server.ReplacementServer;

/** The main screen, floating recorder window, recording, photo, save-protect and HUD jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { MainScreenJobsTest.DeviceRecorder.class, MainScreenJobsTest.DeviceCamera.class })
public class MainScreenJobsTest {

	/** A device's recorder writes its output file once started, refuses stop before start, and may fail to prepare. */
	@Implements(MediaRecorder.class)
	public static class DeviceRecorder extends ShadowMediaRecorder {
		/**
		 * The most recently started recorder, set in start; tests reach the current segment's
		 * output path and info listener through it, and being static it outlives a single test.
		 */
		static DeviceRecorder last;
		/**
		 * While true, prepare throws; static, so a test that sets it must clear it in a finally
		 * block or later tests inherit the failure.
		 */
		static boolean busy;

		@Implementation
		protected void prepare() {
			if (busy) {
				throw new IllegalStateException("prepare failed.");
			}
			super.prepare();
		}

		@Implementation
		protected void stop() {
			// A recorder that never started throws on stop, so app code that stops an idle
			// recorder fails here as it would on a device.
			if (getState() != STATE_RECORDING) {
				throw new IllegalStateException();
			}
			super.stop();
		}

		@Implementation
		protected void start() {
			super.start();
			// Set only after super.start succeeds, so last always names a recorder that actually
			// began recording.
			last = this;
			try {
				// The empty file makes each segment visible in the media folders; start cannot
				// throw a checked exception, so an IOException is rethrown unchecked.
				new File(getOutputPath()).createNewFile();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A device's camera hands a JPEG to the picture callback and refuses a focus mode it lacks. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		@Implementation
		protected void setParameters(Camera.Parameters params) {
			// Requesting a focus mode outside the supported list throws, so app code must choose
			// its focus mode from getSupportedFocusModes.
			if (!params.getSupportedFocusModes().contains(params.getFocusMode())) {
				throw new RuntimeException("setParameters failed");
			}
			super.setParameters(params);
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// An 8x8 bitmap compressed to JPEG at quality 90 gives bytes that bitmap decoders and
			// ExifInterface accept as a real photo.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The wrapped callback hands the app these JPEG bytes instead of whatever the base
			// shadow would pass.
			super.takePicture(shutter, raw, (data, camera) -> jpeg.onPictureTaken(out.toByteArray(), camera));
		}
	}

	private Application app;
	private File media;
	// Created in setUp; also used in tearDown to destroy the service once its background thread is
	// known to exist.
	private ServiceController<MediaRecorderInBackService> serviceController;
	private MediaRecorderInBackService service;
	private ActivityController<FunctionActivity> mainController;
	private FunctionActivity main;
	// The last view added to the window manager after openMain; click and text look up controls
	// inside it.
	private View floatView;

	@Before
	public void setUp() {
		ReplacementServer.ensureRunning();
		app = RuntimeEnvironment.getApplication();
		// Statics survive from test to test in one JVM, so the window, task queue and recording
		// flag are reset before each test.
		FunctionActivity.floatWindow = null;
		LocationTracker.getInstance(app).stopLocating();	// a new app, a new tracker
		FunctionActivity.taskQueue.clear();
		MediaRecorderInBackService.isRecording = false;
		// the device: SD card, back camera with its profile, storage, accelerometer, no network
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		media = new File(Environment.getExternalStorageDirectory(), ".media720");
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		// Registers a high-quality profile for camera 0, so the recorder can be configured from
		// CamcorderProfile without a device.
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
				ShadowCamcorderProfile.createProfile(60, 1, 2, 2, 8000000, 30, 1280, 720, 3, 96000, 44100, 2));
		// Without registered stats, StatFs queries on the external storage directory would have no
		// figures to return.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// A null active network makes the app see no connectivity.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		serviceController = Robolectric.buildService(MediaRecorderInBackService.class).create();
		service = serviceController.get();
		// bindService for this component returns the binder of the service built above, so the
		// activity and the tests share one instance.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MediaRecorderInBackService.class), service.onBind(null));
	}

	@After
	public void tearDown() throws Exception {
		if (main != null) {
			// Recording is stopped and the command looper drained first, so the recorder finishes
			// its segment before the activity is destroyed.
			if (MediaRecorderInBackService.isRecording) {
				main.stopRecording();
				settle();
			}
			// Tests that exit with a double back have already finished the activity and are not
			// destroyed a second time.
			if (!main.isFinishing()) {
				mainController.pause().stop().destroy();
			}
			FunctionActivity.isActive = false;
		}
		// The service's background thread is read reflectively; it exists only if the service
		// started it, and destroying the service is what ends it.
		Thread ticker = ReflectionHelpers.getField(service, "backgroundThread");
		if (ticker != null) {
			serviceController.destroy();
			waitFor(() -> !ticker.isAlive());	// it ends in this test, not in the next
		}
		FunctionActivity.floatWindow = null;
		// Runs any main-looper work the teardown queued before the next test begins.
		idle();
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void bootWithUserOpensMainScreenAndFloatingWindow() throws Exception {
		openMain();
		// The activity registers itself in MyApplication when created.
		assertEquals(main, MyApplication.functionActivity);
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) floatView.getLayoutParams();
		// TYPE_PHONE lets the window float over other screens.
		assertEquals(WindowManager.LayoutParams.TYPE_PHONE, lp.type);
		assertPreviewSize(lp);
		assertEquals(service, FunctionActivity.floatWindow);
		// the ticker refreshes the info lines per the prefs
		MyApplication.prefs.edit().putBoolean("speedflag", false).commit();
		waitFor(() -> text(R.id.text_date).length() > 0);
		waitFor(() -> floatView.findViewById(R.id.text_speed).getVisibility() == View.INVISIBLE);
		assertTrue(text(R.id.text_gps).startsWith("GPS:"));
	}

	@Test
	public void recordStartsAndStopsLeavingSegmentsInVideoFolder() throws Exception {
		openMain();
		// A fix is set before recording so that the clip's GPS rows carry these coordinates.
		locate(39.9, 116.4, 0);
		// img_start toggles: this first click starts recording and the later one stops it.
		click(R.id.img_start);
		assertTrue(MediaRecorderInBackService.isRecording);
		// The recorder is started on the service's command thread, so settle waits for it before
		// the recorder state is checked.
		settle();
		DeviceRecorder first = DeviceRecorder.last;
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, first.getState());
		// size limit from fileSize (MB); reaching it starts the next segment
		assertEquals(MyApplication.prefs.getInt("fileSize", 0) * 1024L * 1024L, first.getMaxFileSize());
		assertNotNull(notifications().getNotification(0));
		// the GPS track of the clip (a row every 5 s), read back as the player reads it
		String clip = new File(first.getOutputPath()).getName();
		waitFor(() -> gpsRow(clip) != null);
		// gpsRow joins the stored longitude and latitude in that order.
		assertEquals("116.4,39.9", gpsRow(clip));
		Thread.sleep(1000);	// the next segment's name, to the second, differs
		// Firing the max-filesize event by hand acts as the limit being reached; the service
		// responds with a new recorder, so last changes.
		first.getInfoListener().onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, 0);
		assertTrue(DeviceRecorder.last != first);
		click(R.id.img_start);
		assertFalse(MediaRecorderInBackService.isRecording);
		settle();
		// Both segments end up in Video with timestamped names, and midVideo is left empty after
		// stop.
		String[] videos = new File(media, "Video").list();
		assertEquals(2, videos.length);
		assertTrue(videos[0].matches("VID720_\\d{8}_\\d{6}\\.mp4"));
		assertEquals(0, new File(media, "midVideo").list().length);
		// Stopping removes the recording notification.
		assertNull(notifications().getNotification(0));
	}

	@Test
	public void photoButtonSavesJpegWithGps() throws Exception {
		openMain();
		// Before recording, a photo request only shows a toast and writes nothing.
		click(R.id.takePhoto);
		assertEquals("还没有开始录制！", ShadowToast.getTextOfLatestToast());
		click(R.id.img_start);
		settle();
		click(R.id.takePhoto);
		waitFor(() -> "截图成功！".equals(ShadowToast.getTextOfLatestToast()));
		File photo = pictures()[0];
		assertTrue(photo.getName().matches("IMG720_\\d{8}_\\d{6}\\.jpg"));
		// getLatLong returns true only when the EXIF block holds both a latitude and a longitude.
		assertTrue(new ExifInterface(photo.getAbsolutePath()).getLatLong(new float[2]));
	}

	@Test
	public void shakeSavesTheNextClip() throws Exception {
		openMain();
		click(R.id.img_start);
		settle();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A zero reading first gives the shake check a previous value to compare the jolt against.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 0, 0, 0 }).build());
		// The sleep and idle space the two readings apart in both wall-clock and looper time.
		Thread.sleep(200);
		idle(Duration.ofMillis(200));
		// a jolt that stays over the threshold even if the host is slow between the two readings
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 9000, 0, 0 }).build());
		// The shake takes a picture at once; the clip itself is saved when the next segment
		// starts.
		waitFor(() -> pictures().length == 1);
		// the next segment goes to the save folder
		Thread.sleep(1000);	// under a name of its own, to the second
		// Ending the segment here makes the service start the next one, whose file must appear
		// under videoSavePath.
		DeviceRecorder.last.getInfoListener().onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, 0);
		String saved = new File(DeviceRecorder.last.getOutputPath()).getName();
		waitFor(() -> new File(CommonUtils.videoSavePath, saved).exists());
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		openMain();
		click(R.id.setting);
		// Leaving for settings tears down the floating window and returns the camera before the
		// next screen starts.
		assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
		// the window left with the main screen and the camera went back
		assertNull(FunctionActivity.floatWindow);
		assertFalse(windowViews().contains(floatView));
		click(R.id.location);
		assertEquals(RecordBackPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(R.id.navigation);
		assertEquals(MyLocationActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.record_back_play_bt).performClick();
		assertEquals(RecordBackPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
		// back on the main screen the window shows again
		mainController.pause().stop().restart().start().resume();
		assertEquals(service, FunctionActivity.floatWindow);
		assertTrue(windowViews().size() > 0);
	}

	@Test
	public void hudShowsFlipsAndDoubleBackExits() throws Exception {
		openMain();
		click(R.id.img_start);
		settle();
		click(R.id.hud_button);
		// while recording the window only shrinks and recording goes on
		assertEquals(service, FunctionActivity.floatWindow);
		assertTrue(windowViews().contains(floatView));
		assertTrue(MediaRecorderInBackService.isRecording);
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) floatView.getLayoutParams();
		// While recording, opening the HUD keeps the window but shrinks it to 1 by 1 so the
		// recorder keeps its surface.
		assertEquals(1, lp.width);
		assertEquals(1, lp.height);
		// back on the main screen the window has the preview's size again
		mainController.pause().stop().restart().start().resume();
		assertPreviewSize((WindowManager.LayoutParams) floatView.getLayoutParams());
		// The HUD is built from the intent the main screen actually started.
		HUDActivity hud = Robolectric.buildActivity(HUDActivity.class, nextStarted()).setup().get();
		HUDView view = hud.findViewById(R.id.hudView);
		SurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
		view.surfaceCreated(holder);
		assertTrue(HUDView.running);
		// flipDirection is static, so a touch-up on the view flips a value shared by every
		// HUDView.
		boolean before = ReflectionHelpers.getStaticField(HUDView.class, "flipDirection");
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(!before, ReflectionHelpers.getStaticField(HUDView.class, "flipDirection"));
		view.surfaceDestroyed(holder);
		// Three seconds of looper time pass so that no earlier back press still counts; then the
		// first press only arms the exit and the second performs it.
		idle(Duration.ofSeconds(3));
		hud.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		hud.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(FunctionActivity.exitFromHud);
		assertTrue(main.isFinishing());
		assertTrue(hud.isFinishing());
		// Exiting from the HUD stops recording and finishes both screens, leaving exactly one clip
		// in Video.
		assertFalse(MediaRecorderInBackService.isRecording);
		settle();
		assertEquals(1, new File(media, "Video").list().length);
		// the HUD's own back button closes it
		HUDActivity hud2 = Robolectric.buildActivity(HUDActivity.class).setup().get();
		hud2.findViewById(R.id.HUDback).performClick();
		assertTrue(hud2.isFinishing());
	}

	@Test
	public void queuedSettingAndReminderTasksRun() throws Exception {
		openMain();
		RecordSetting setting = Robolectric.buildActivity(RecordSetting.class).setup().get();
		((TextView) setting.findViewById(R.id.sizeEdit02)).setText("7");
		// Type 6 with key recordSetting hands the settings screen to the main screen's queue,
		// which saves the typed 7 as fileTime.
		queue(6, "recordSetting", setting);
		waitFor(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(7, MyApplication.prefs.getInt("fileTime", 0));
		RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
		queue(11, "remindActivity", remind);
		// The expected toast follows saveRemind's return value: 1 selects the on text, anything
		// else the off text.
		String expected = remind.saveRemind() == 1 ? "已开启" : "已关闭";
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		// Each queued task is removed once run.
		assertTrue(FunctionActivity.taskQueue.isEmpty());
	}

	@Test
	public void withoutSdCardRetryDialogBindsOnceMounted() throws Exception {
		// Storage is removed before launch, so the screen does not bind the service and shows the
		// retry dialog instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		mainController = Robolectric.buildActivity(FunctionActivity.class).setup();
		main = mainController.get();
		idle();
		assertNull(FunctionActivity.floatWindow);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Pressing the dialog's confirm button after the card is mounted retries, and this time
		// the window binds.
		ShadowDialog.getLatestDialog().findViewById(R.id.dsurebt).performClick();
		idle();
		assertEquals(service, FunctionActivity.floatWindow);
	}

	@Test
	public void mainScreenDoubleBackStopsRecordingAndExits() throws Exception {
		openMain();
		click(R.id.img_start);
		settle();
		// Three seconds of looper time clear any earlier back press, so exactly two presses are
		// needed.
		idle(Duration.ofSeconds(3));
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertFalse(MediaRecorderInBackService.isRecording);
		settle();
		assertEquals(1, new File(media, "Video").list().length);
		// Exiting also removes the floating window from the window manager.
		assertFalse(windowViews().contains(floatView));
	}

	@Test
	public void cameraWithoutContinuousFocusOpensWithoutExitDialog() throws Exception {
		openMain();	// the camera supports "auto" focus only
		// No dialog means setParameters did not throw, so the app picked a focus mode the camera
		// lists.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void recorderThatFailsToPrepareIsReleased() throws Exception {
		openMain();
		DeviceRecorder.busy = true;
		try {
			// busy is cleared in finally so that a failing click or settle cannot leave later
			// tests with a recorder that never prepares.
			click(R.id.img_start);
			settle();	// the command thread answers
		} finally {
			DeviceRecorder.busy = false;
		}
		// A null camera field on the controller shows the failed start let the camera go.
		assertNull(ReflectionHelpers.getField(service.recorderController, "camera"));
	}

	@Test
	public void savedClipIsAwaitedWithoutBlockingTheScreen() throws Exception {
		openMain();
		main.saveNextClip = true;	// a shake saves the next clip
		// saveMedia returns the clip's file before anything is written to it, and the save must
		// wait for the file.
		File clip = MediaStorage.saveMedia(2, 0, 0, main.getHandler());	// named before it is written
		long start = System.currentTimeMillis();
		idle();
		// Idling the main looper returns within a second, so the wait for the file does not run on
		// it.
		assertTrue(System.currentTimeMillis() - start < 1000);
		// Once the file exists, the waiting code places it under videoSavePath.
		assertTrue(clip.createNewFile());
		idle(Duration.ofSeconds(1));
		waitFor(() -> new File(CommonUtils.videoSavePath, clip.getName()).exists());
	}

	@Test
	public void hudRenderThreadEndsWithItsSurface() throws Exception {
		HUDActivity hud = Robolectric.buildActivity(HUDActivity.class).setup().get();
		HUDView view = hud.findViewById(R.id.hudView);
		SurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
		view.surfaceCreated(holder);
		Thread render = ReflectionHelpers.getStaticField(HUDView.class, "renderThread");
		view.surfaceDestroyed(holder);
		// The render thread has ended by the time surfaceDestroyed returns.
		assertFalse(render.isAlive());
	}

	@Test
	public void folderSizeCountsClipsInSubfolders() throws Exception {
		File day = new File(media, "sizeCheck/20240101");
		day.mkdirs();
		RandomAccessFile clip = new RandomAccessFile(new File(day, "VID720_1.mp4"), "rw");
		clip.setLength(3000000);
		clip.close();
		// A 3,000,000-byte clip one folder below the given folder counts as 3, so subfolders are
		// walked.
		assertEquals(3, CommonUtils.getFolderSizeMb(day.getParentFile()));
	}

	@Test
	public void roundingWorksUnderACommaLocale() {
		Locale before = Locale.getDefault();
		// The German locale writes decimals with a comma, so rounding must give 3.14 without
		// depending on locale formatting.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(3.14, CommonUtils.roundToTwoDecimals(3.14159), 0);
		} finally {
			Locale.setDefault(before);
		}
	}

	// ------------------------------------------------------------ helpers

	/** From the launcher with a logged-in user to the main screen, its window and a live preview. */
	private void openMain() throws Exception {
		// UserInfoStore is backed by a plain activity's context; a name, token and a far-future
		// expiry make the boot screen treat the user as logged in.
		UserInfoStore user = new UserInfoStore(Robolectric.buildActivity(Activity.class).get());
		user.setUserName("driver@example.com");
		user.setToken("t0ken");
		user.setPastTime("2099-01-01");
		Robolectric.buildActivity(BootScreen.class).setup();
		// Two seconds of looper time let the boot screen's delayed start of the main screen run.
		idle(Duration.ofSeconds(2));
		Intent next = nextStarted();
		assertEquals(FunctionActivity.class.getName(), next.getComponent().getClassName());
		mainController = Robolectric.buildActivity(FunctionActivity.class, next).setup();
		main = mainController.get();
		idle();
		List<View> views = windowViews();
		// The floating window is the last view added to the window manager.
		floatView = views.get(views.size() - 1);
		assertNotNull(floatView.findViewById(R.id.sv_float));
		// the host creates the preview surface
		waitFor(() -> ReflectionHelpers.getField(service, "controlHandler") != null);
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) floatView.findViewById(R.id.sv_float)).getFakeSurfaceHolder();
		// The fake holder never calls its callbacks itself, so each registered callback gets
		// surfaceCreated by hand.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Opening the camera happens on the command thread; settle waits for it so
		// recorderController is set.
		settle();
		assertNotNull(service.recorderController);
	}

	/** The window shows the preview: the screen's width at 4:3. */
	private void assertPreviewSize(WindowManager.LayoutParams lp) {
		// Integer division sets the height: a width of 480 gives 480 * 3 / 4 = 360.
		int width = main.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(width, lp.width);
		assertEquals(width * 3 / 4, lp.height);
	}

	/** Waits until the service's command looper has run what was sent, then runs the replies. */
	private void settle() throws InterruptedException {
		Handler commands = ReflectionHelpers.getField(service, "controlHandler");
		CountDownLatch done = new CountDownLatch(1);
		// A looper runs posted work in order, so this runnable's countdown proves that everything
		// sent to the command looper before it has run.
		new Handler(commands.getLooper()).post(done::countDown);
		// The 30-second limit fails the test instead of hanging if the command looper is stuck.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		// Replies the command thread posted to the main looper run here.
		idle();
	}

	// Wraps the screen under a single key in a MapPayload of the given type and appends it to the
	// static queue the main screen drains.
	private void queue(int type, String key, Object screen) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(key, screen);
		MapPayload payload = new MapPayload();
		payload.setType(type);
		payload.setValues(values);
		FunctionActivity.taskQueue.add(payload);
	}

	private String gpsRow(String clip) {
		Cursor c = new DatabaseManager(app).queryRows(DatabaseManager.mp4GpsInfoTable, "fileName", new String[] { clip });
		try {
			// Returns the first matching row as longitude,latitude, or null while the clip has no
			// row yet; the cursor is closed in every case.
			return c.moveToFirst() ? c.getString(c.getColumnIndex("longtitude")) + "," + c.getString(c.getColumnIndex("latitude")) : null;
		} finally {
			c.close();
		}
	}

	private void click(int id) {
		floatView.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) floatView.findViewById(id)).getText().toString();
	}

	private File[] pictures() {
		File[] files = new File(media, "picture").listFiles();
		// listFiles is null while the picture folder does not exist, so an empty array keeps
		// length checks in waitFor from failing.
		return files == null ? new File[0] : files;
	}

	private List<View> windowViews() {
		// The window manager's shadow lists the views added to it, including the floating window.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	private org.robolectric.shadows.ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private Intent nextStarted() {
		// Each call removes the next started intent from the queue, so consecutive calls return
		// successive screens.
		return shadowOf(app).getNextStartedActivity();
	}
}
