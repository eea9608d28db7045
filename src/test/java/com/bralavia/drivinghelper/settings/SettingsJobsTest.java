/*
 * Drives the settings pages, the folder picker, the auto-start and reminder pages and the boot
 * path under Robolectric by clicking their views and feeding their intents and results, then
 * checks started activities, toasts, dialogs, shared preferences and the static fields of
 * FunctionActivity and CommonUtils. Pages are built fresh in each test, but the task queue, the
 * main-screen fields and the SaveFlag defaults are shared, so setUp resets them first. The helpers
 * read the latest dialog and the next started activity, so each test's steps must follow the order
 * in which the app shows and starts them.
 */
package com.bralavia.drivinghelper.settings;

import static com.bralavia.drivinghelper.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.AboutActivity;
import com.bralavia.drivinghelper.activity.AccountInfo;
import com.bralavia.drivinghelper.activity.AutoStartActivity;
import com.bralavia.drivinghelper.activity.BootScreen;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.activity.LoginPageActivity;
import com.bralavia.drivinghelper.activity.MyFeedBackActivity;
import com.bralavia.drivinghelper.activity.RecordSetting;
import com.bralavia.drivinghelper.activity.RemindActivity;
import com.bralavia.drivinghelper.activity.SaveVideoActivity;
import com.bralavia.drivinghelper.activity.SettingActivity;
import com.bralavia.drivinghelper.activity.SoftStateActivity;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.service.BootServer;
import com.bralavia.drivinghelper.utils.BootRecoverBroadCast;
import com.bralavia.drivinghelper.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings jobs, driven through the pages' own views and intents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	/**
	 * Robolectric's application: the context whose started activities, services and shared
	 * preferences the tests read.
	 */
	private Application app;
	/**
	 * External storage root, used both for the card stats in setUp and by the folder tests.
	 */
	private File root;

	/**
	 * The order matters. Any defaults writer left from an earlier test is awaited before
	 * saveDefaults runs again. The card stats are registered before saveDefaults so the defaults
	 * see them. The static queue and main-screen fields are reset so that lastTask and the save
	 * paths see only this test's work.
	 */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// No defaults thread may overwrite what a test saves.
		joinDefaultsThreads();
		root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		// A card with 4096 MB free; the defaults are then written as on a first start with it.
		ShadowStatFs.registerStats(root, 1 << 20, 1 << 20, 1 << 20);
		SaveFlagStore.saveDefaults();
		FunctionActivity.taskQueue.clear();
		FunctionActivity.isActive = false;
		MyApplication.functionActivity = null;
	}

	/**
	 * Scans the live threads once and waits for each one whose class is named SaveDefaultsThread;
	 * a thread started after the scan is not waited for.
	 */
	private static void joinDefaultsThreads() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getSimpleName().equals("SaveDefaultsThread")) {
				t.join();
			}
		}
	}

	/**
	 * Pops the next activity start the application recorded and returns its class, or null when
	 * none is left. Each call consumes one start, so a test reads the starts in the order they
	 * happened.
	 */
	private Class<?> nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : classOf(intent);
	}

	/**
	 * Loads the class named by the explicit component; a name that does not load fails the test as
	 * an AssertionError.
	 */
	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Sends one event of the given action at (1, 1) with down and event time 0, so a full tap
	 * needs a separate DOWN call and UP call.
	 */
	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		idle();
	}

	/**
	 * Acts on the most recently shown dialog, so it must come right after the step that opened
	 * that dialog.
	 */
	private static void clickDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
		idle();
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, 0);
	}

	/**
	 * Returns the newest queued main-screen task and fails unless it has the given type; setUp
	 * empties the queue, so only tasks from the running test count.
	 */
	private MapPayload lastTask(int type) {
		MapPayload payload = FunctionActivity.taskQueue.get(FunctionActivity.taskQueue.size() - 1);
		assertEquals(type, payload.getType());
		return payload;
	}

	@Test
	public void hubEntriesOpenTheirPages() {
		SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertSame(hub, SettingActivity.currentInstance);
		// The ids and page classes pair by index. Because nextStarted consumes each click's start,
		// a wrong page fails at its own entry and does not shift the entries after it.
		int[] ids = { R.id.mySelfInfo, R.id.recordSetting, R.id.remindBt, R.id.feedback, R.id.about };
		Class<?>[] pages = { AccountInfo.class, RecordSetting.class, RemindActivity.class,
				MyFeedBackActivity.class, AboutActivity.class };
		for (int i = 0; i < ids.length; i++) {
			click(hub, ids[i]);
			assertEquals(pages[i], nextStarted());
		}
		click(hub, R.id.MysettingBack);
		assertTrue(hub.isFinishing());
	}

	@Test
	public void shareAnswersThroughTheStandIn() {
		SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(hub, R.id.share);
		// No share platform is linked, so the post ends with the stand-in's error code.
		assertEquals("分享失败 : error code : -1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutReturnsToTheLoginPage() {
		// Only constructed, not set up, so none of its lifecycle callbacks run; it gives
		// MyApplication.functionActivity a value during the logout.
		MyApplication.functionActivity = Robolectric.buildActivity(FunctionActivity.class).get();
		SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Written through the same store the test reads back, so the empty name and token show
		// what the logout cleared.
		UserInfoStore user = new UserInfoStore(hub);
		user.setUserName("driver@example.com");
		user.setToken("t0k3n");
		user.setPastTime("2099-01-01");
		click(hub, R.id.exit);
		// dsurebt is the confirm button of the dialog that the exit button opens.
		clickDialog(R.id.dsurebt);
		assertEquals(LoginPageActivity.class, nextStarted());
		assertTrue(hub.isFinishing());
		assertEquals("", user.getUserName());
		assertEquals("", user.getToken());
	}

	@Test
	public void recordingOptionsChangeSaveAndComeBack() {
		RecordSetting page = Robolectric.buildActivity(RecordSetting.class).setup().get();
		// A fresh page hides the save button until something changes.
		assertEquals(View.GONE, page.findViewById(R.id.modified).getVisibility());
		assertEquals("409", text(page, R.id.sizeEdit));
		// An overlay flag is a change once the cache holds a file segment.
		click(page, R.id.check1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.modified).getVisibility());
		// The add button changes sizeEdit01; the reopened page checks that value again after the
		// save.
		click(page, R.id.seekBarAdd01);
		assertEquals("82", text(page, R.id.sizeEdit01));
		click(page, R.id.radio_low);
		click(page, R.id.modified);
		// The cache (409 MB) is under 1024 MB: the page warns before saving.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dcontent)).getText()
				.toString().contains("1024M"));
		clickDialog(R.id.dsurebt);
		assertTrue(page.isFinishing());
		// The main screen takes the type-6 task and saves through the page it carries.
		((RecordSetting) lastTask(6).getValues().get("recordSetting")).saveSettings();

		// The new page shows the stored choices: check1 started checked and the click turned it
		// off, and radio_low stays chosen.
		RecordSetting again = Robolectric.buildActivity(RecordSetting.class).setup().get();
		assertEquals("82", text(again, R.id.sizeEdit01));
		assertFalse(((android.widget.CheckBox) again.findViewById(R.id.check1)).isChecked());
		assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radio_low)).isChecked());
	}

	@Test
	public void saveFolderIsPickedMadeAndApplied() throws Exception {
		// One visible folder and one dot-named folder, which the picker must leave out of its
		// list.
		new File(root, "DCIM").mkdirs();
		new File(root, ".hidden").mkdirs();
		RecordSetting page = Robolectric.buildActivity(RecordSetting.class).setup().get();
		String oldPath = CommonUtils.videoSavePath;
		// A video in the current save folder; after the save it must be found in the new folder.
		new File(oldPath).mkdirs();
		new File(oldPath, "VID720_1.mp4").createNewFile();
		// The path button reacts to an UP touch alone and asks the picker for a result with
		// request code 10.
		touch(page.findViewById(R.id.chooisePathBt), MotionEvent.ACTION_UP);
		ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(10, request.requestCode);

		// The picker is built with the exact intent the page sent.
		SaveVideoActivity picker = Robolectric.buildActivity(SaveVideoActivity.class, request.intent).setup().get();
		ListView list = picker.findViewById(R.id.videoListView);
		int dcim = position(list, "DCIM");
		assertEquals(-1, position(list, ".hidden"));
		// Opening DCIM makes it the current folder, shown with a trailing separator.
		list.performItemClick(null, dcim, 0);
		String dcimPath = root.getAbsolutePath() + File.separator + "DCIM" + File.separator;
		assertEquals(dcimPath, text(picker, R.id.currentfolder));
		click(picker, R.id.newFile);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.my_email)).setText("trip");
		// edsurebt confirms the name typed into the new-folder dialog's my_email field, and the
		// folder is made inside the current one.
		clickDialog(R.id.edsurebt);
		assertTrue(new File(dcimPath + "trip").isDirectory());
		// Entering trip and then pressing undo goes back up one level to DCIM.
		list.performItemClick(null, position(list, "trip"), 0);
		click(picker, R.id.undo);
		assertEquals(dcimPath, text(picker, R.id.currentfolder));
		click(picker, R.id.sure);
		assertEquals(126, shadowOf(picker).getResultCode());

		// The picker's result intent is handed back to the page under the original request.
		shadowOf(page).receiveResult(request.intent, 126, shadowOf(picker).getResultIntent());
		assertEquals(dcimPath, text(page, R.id.saveVideoPath));
		// Until the user saves, recording keeps the old folder.
		assertEquals(oldPath, CommonUtils.videoSavePath);
		// The save goes through the same confirm dialog and type-6 task as the recording options.
		click(page, R.id.modified);
		clickDialog(R.id.dsurebt);
		((RecordSetting) lastTask(6).getValues().get("recordSetting")).saveSettings();
		assertEquals(dcimPath, CommonUtils.videoSavePath);
		assertEquals(dcimPath, prefs("SaveFlag").getString("videoSavePath", null));
		assertTrue(new File(dcimPath, "VID720_1.mp4").exists());
		// CommonUtils.videoSavePath is static, so it is put back for the tests that follow.
		CommonUtils.videoSavePath = oldPath;
	}

	/**
	 * Builds each row fresh from the adapter, with no view to reuse, and matches its fileName
	 * text; returns -1 when no row has the name.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.fileName)).getText().toString())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void formsRefuseHarmlessMistakes() {
		RecordSetting page = Robolectric.buildActivity(RecordSetting.class).setup().get();
		// 150 is refused for sizeEdit01: a toast is shown and the save button stays hidden.
		type(page, R.id.sizeEdit01, "150");
		assertEquals(View.GONE, page.findViewById(R.id.modified).getVisibility());
		assertEquals("您输入的值有误，请重新输入", ShadowToast.getTextOfLatestToast());
		// A picked folder that is then discarded leaves the stored and the live path alone.
		String livePath = CommonUtils.videoSavePath;
		Intent picked = new Intent().putExtra("path", root.getAbsolutePath() + File.separator);
		// Gives the page a picker answer directly: request 10, result 126 and the path extra that
		// the picker sets.
		shadowOf(page).callOnActivityResult(10, 126, picked);
		// Back opens the save question, and dcancelbt leaves without saving.
		click(page, R.id.settingBack);
		clickDialog(R.id.dcancelbt);
		assertTrue(page.isFinishing());
		assertEquals(livePath, CommonUtils.videoSavePath);
		assertNull(prefs("SaveFlag").getString("videoSavePath", null));

		// An empty folder name makes no folder.
		SaveVideoActivity picker = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
		// Counts the root's entries so the test can show that an empty name added nothing.
		int before = root.list().length;
		click(picker, R.id.newFile);
		clickDialog(R.id.edsurebt);
		assertEquals(before, root.list().length);
	}

	@Test
	public void storedChoicesOutliveAFlagLoad() throws Exception {
		// Values written before the store is made represent choices a user saved earlier.
		prefs("SaveFlag").edit().putInt("fileTime", 10).putBoolean("speedflag", false).commit();
		SaveFlagStore store = new SaveFlagStore(app);
		assertEquals(10, store.getSaveFlag().getMaxDuration());
		// Waits for any defaults thread the store started, so the checks below see whatever it
		// wrote.
		joinDefaultsThreads();
		assertEquals(10, prefs("SaveFlag").getInt("fileTime", 0));
		assertFalse(prefs("SaveFlag").getBoolean("speedflag", true));
	}

	@Test
	public void modeSwitchWithAClearedCacheOffersNoSave() {
		RecordSetting page = Robolectric.buildActivity(RecordSetting.class).setup().get();
		// The cache field is cleared before the switch to time mode.
		type(page, R.id.sizeEdit, "");
		click(page, R.id.radioTime);
		// Saving now would parse the empty cache field.
		assertEquals(View.GONE, page.findViewById(R.id.modified).getVisibility());
		type(page, R.id.sizeEdit, "500");
		assertEquals(View.VISIBLE, page.findViewById(R.id.modified).getVisibility());
	}

	@Test
	public void folderThatCannotBeListedShowsEmpty() {
		File gone = new File(root, "gone");
		gone.mkdirs();
		SaveVideoActivity picker = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
		ListView list = picker.findViewById(R.id.videoListView);
		// The row is found while the folder still exists; the folder is then deleted before the
		// row is opened.
		int row = position(list, "gone");
		gone.delete();
		list.performItemClick(null, row, 0);
		// The folder that can't be listed still becomes the current folder, with an empty list.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(gone.getAbsolutePath() + File.separator, text(picker, R.id.currentfolder));
	}

	@Test
	public void autoStartChoiceIsStoredThenTheMainScreenOpens() {
		// After the first login the login page has turned isFirst off.
		prefs("SaveFlag").edit().putBoolean("isFirst", false).commit();
		// Setting up the page starts the SoftStateActivity tip, which the test opens with that
		// same intent and then closes.
		AutoStartActivity choice = Robolectric.buildActivity(AutoStartActivity.class).setup().get();
		Intent tip = shadowOf(app).getNextStartedActivity();
		assertEquals(SoftStateActivity.class, classOf(tip));
		SoftStateActivity softState = Robolectric.buildActivity(SoftStateActivity.class, tip).setup().get();
		click(softState, R.id.softStateClose);
		assertTrue(softState.isFinishing());

		View normal = choice.findViewById(R.id.normalModel);
		// The choice needs a DOWN and then an UP on the button; it then stores autoOrNo false and
		// opens the main screen.
		touch(normal, MotionEvent.ACTION_DOWN);
		touch(normal, MotionEvent.ACTION_UP);
		assertFalse(prefs("SaveFlag").getBoolean("autoOrNo", true));
		assertEquals(FunctionActivity.class, nextStarted());
		assertTrue(choice.isFinishing());
	}

	@Test
	public void reminderIsStoredAndQueuedForTheMainScreen() {
		RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
		assertEquals("关闭", text(remind, R.id.trafficControlsSure));
		// The first click flips the traffic button's label, and the page queues itself as a
		// type-11 task.
		click(remind, R.id.trafficControlsSure);
		assertEquals("开启", text(remind, R.id.trafficControlsSure));
		assertSame(remind, lastTask(11).getValues().get("remindActivity"));
		// A second toggle waits until the main screen has applied the first one.
		click(remind, R.id.trafficControlsSure);
		assertEquals("开启", text(remind, R.id.trafficControlsSure));
		click(remind, R.id.fridayBt);
		// After the Friday choice saveRemind returns 1, and the label, day and Friday drawable are
		// read back from the remind preferences.
		assertEquals(1, remind.saveRemind());
		SharedPreferences stored = prefs("remind");
		assertEquals("开启", stored.getString("btText", ""));
		assertEquals("周五", stored.getString("date", ""));
		assertEquals(R.drawable.remind_friday_button_selector, stored.getInt("color", 0));
		// The day button itself is no choice.
		click(remind, R.id.chooiceBt);
		assertEquals("请从下边按钮中选择限行日", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void acPowerWithAutoStartBringsUpTheApp() {
		// Earlier service starts are dropped, so the next started service is the one the boot
		// broadcast asks for.
		shadowOf(app).clearStartedServices();
		new BootRecoverBroadCast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(BootServer.class.getName(), start.getComponent().getClassName());
		ServiceController<BootServer> server = Robolectric.buildService(BootServer.class, start).create();
		// Two start commands, with start ids 1 and 2, still leave exactly one battery receiver
		// registered.
		server.startCommand(0, 1);
		server.startCommand(0, 2);
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		assertEquals(1, shadowOf(app).getReceiversForIntent(battery).size());

		// In the battery broadcast's plugged extra, 1 is the AC value.
		app.sendBroadcast(battery.putExtra("plugged", 1));
		idle();
		Intent boot = shadowOf(app).getNextStartedActivity();
		assertEquals(BootScreen.class, classOf(boot));
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
		// not an activity.
		assertTrue((boot.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Unplugged, then plugged in with auto start turned off: nothing starts.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 0));
		idle();
		prefs("SaveFlag").edit().putBoolean("autoOrNo", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 1));
		idle();
		// With autoOrNo false, plugging in again starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		server.destroy();
	}
}
