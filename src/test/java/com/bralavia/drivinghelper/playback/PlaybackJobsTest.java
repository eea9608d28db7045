/*
 * Tests the recordings screen RecordBackPlayActivity and the video and photo viewers it opens.
 * setUp empties the shared media folders, then each test places its own files with place().
 * place() writes 3 KB of zeros and, for videos, registers a 65 s length and a middle frame with
 * Robolectric's media shadows. open() builds the screen and waits until changeBt is enabled again,
 * which marks the end of a list load. rows(), row() and select() reach RecordAdapter items by
 * their name text. tearDown destroys every still-live controller in opened, which stops the
 * screens' background work between tests.
 */
package com.bralavia.drivinghelper.playback;

import static com.bralavia.drivinghelper.Host.idle;
import static com.bralavia.drivinghelper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.ImagePagerActivity;
import com.bralavia.drivinghelper.activity.RecordBackPlayActivity;
import com.bralavia.drivinghelper.activity.VideoPlayerActivity;
import com.bralavia.drivinghelper.adapter.RecordAdapter;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.data.RecordItem;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;
import com.bralavia.drivinghelper.ui.MediaTypeToggle;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.MediaStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The recordings jobs: browse, select/delete/save, upload, play videos, view photos. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
	/**
	 * The timestamp part of these names feeds the play time the player shows; V1 and V2 are ten
	 * minutes apart, and playVideoWithSeekPauseNextPreviousGpsAndAutoNext tells them apart by it.
	 */
	private static final String V1 = "VID720_20240101_120000.mp4";
	private static final String V2 = "VID720_20240101_121000.mp4";
	private static final String P1 = "IMG720_20240101_120000.jpg";
	private static final String P2 = "IMG720_20240101_121000.jpg";
	/**
	 * Every controller a test builds, whatever activity it holds, so tearDown can end them all.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		// CommonUtils keeps the paths of the first test's card; each test starts from empty folders.
		for (String dir : new String[] { CommonUtils.videoDir, CommonUtils.pictureDir,
				CommonUtils.videoSavePath, CommonUtils.newPictureDir, CommonUtils.thumbnailDir }) {
			// listFiles gives null for a missing folder, and the loop skips it; only plain files
			// are removed, since File.delete fails on a folder that still has contents.
			File[] files = new File(dir).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
			new File(dir).delete();
		}
	}

	/** Stops the screens' worker threads (queue, progress, image loader) with their screens. */
	@After
	public void tearDown() {
		for (ActivityController<?> controller : opened) {
			// Controllers whose activity is already destroyed are skipped so their destroy
			// callbacks never run twice.
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
	}

	private static File place(String dir, String name) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		// 3 * 1024 = 3072 bytes, which the list shows as 3.0 KB.
		Files.write(file.toPath(), new byte[3 * 1024]);
		String path = file.getAbsolutePath();
		if (name.endsWith(".mp4")) {
			// What the device's decoders would report: 65 s long, a 50x50 frame in the middle.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
					new ShadowMediaPlayer.MediaInfo(65000, 0));
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "50");
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "50");
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
			// Frame times are in microseconds: 32500 * 1000 is 32.5 s, the middle of the 65 s
			// clip.
			ShadowMediaMetadataRetriever.addFrame(path, 32500 * 1000L,
					Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		}
		return file;
	}

	private static boolean shown(ImageView view) {
		// True only for a BitmapDrawable with a bitmap, so any other drawable or an empty one
		// counts as not shown.
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
	}

	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// A down and an up together make a click; idle then runs the work the click posted.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** Opens the playback screen and waits for its first (video) list. */
	private ActivityController<RecordBackPlayActivity> open() {
		ActivityController<RecordBackPlayActivity> controller = Robolectric
				.buildActivity(RecordBackPlayActivity.class).setup();
		opened.add(controller);
		// changeBt stays disabled while a list loads, so an enabled button means the first list is
		// in.
		waitFor(() -> controller.get().findViewById(R.id.changeBt).isEnabled());
		return controller;
	}

	private static List<RecordItem> rows(RecordBackPlayActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.videoListView);
		// Reads the adapter's own item list, whose fields are filled when rows are bound.
		return ((RecordAdapter) list.getAdapter()).items;
	}

	private static RecordItem row(RecordBackPlayActivity activity, String name) {
		for (RecordItem item : rows(activity)) {
			// The recordTime text holds the file name, so rows are found by name; an unknown name
			// fails the test.
			if (item.recordTime.getText().toString().equals(name)) {
				return item;
			}
		}
		throw new AssertionError(name);
	}

	private static void select(RecordBackPlayActivity activity, String name) {
		ListView list = (ListView) activity.findViewById(R.id.videoListView);
		RecordItem item = row(activity, name);
		// Clicks with the row's own view and its index in the adapter list, as a real tap would.
		list.performItemClick(item.itemView, rows(activity).indexOf(item), 0);
	}

	private static void clickAndConfirm(RecordBackPlayActivity activity, int button) {
		activity.findViewById(button).performClick();
		// Presses the confirm button dsurebt in the dialog the action just showed.
		ShadowDialog.getLatestDialog().findViewById(R.id.dsurebt).performClick();
	}

	private static void showRows(RecordBackPlayActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.videoListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The list is never laid out, so each row is bound by hand with a null convertView to
			// fill the RecordItem fields the tests read.
			list.getAdapter().getView(i, null, list);
		}
	}

	@Test
	public void browseListsVideosAndPhotosWithThumbnailsAndDurations() throws Exception {
		place(CommonUtils.videoDir, V1);
		// V1 goes to the pending folder and V2 to the saved one, which decides whether a row shows
		// savedText.
		place(CommonUtils.videoSavePath, V2);
		place(CommonUtils.pictureDir, P1);
		place(CommonUtils.newPictureDir, P2);
		ActivityController<RecordBackPlayActivity> controller = open();
		// the thumbnail queue keeps going after the screen was paused and resumed
		controller.pause().resume();
		RecordBackPlayActivity activity = controller.get();
		showRows(activity);

		assertEquals(2, rows(activity).size());
		RecordItem pending = row(activity, V1);
		RecordItem saved = row(activity, V2);
		// The 65000 ms length shows as 65 with the seconds unit.
		assertEquals("65", pending.videoTimeSize.getText().toString());
		assertEquals("秒", pending.mbText.getText().toString());
		assertEquals("3.0", pending.videoFileSize.getText().toString());
		assertEquals("KB", pending.videoMB.getText().toString());
		assertEquals(View.GONE, pending.savedText.getVisibility());
		assertEquals(View.VISIBLE, saved.savedText.getVisibility());
		// A video thumbnail is named after its video with .jpg in place of .mp4.
		waitFor(() -> new File(CommonUtils.thumbnailDir, "VID720_20240101_120000.jpg").exists()
				&& new File(CommonUtils.thumbnailDir, "VID720_20240101_121000.jpg").exists());

		activity.findViewById(R.id.changeBt).performClick();
		waitFor(() -> activity.findViewById(R.id.changeBt).isEnabled());
		showRows(activity);
		assertEquals(2, rows(activity).size());
		// Photo rows leave regionInfo empty; their name is in itemData instead.
		assertNull(row(activity, P1).regionInfo);
		assertEquals(View.GONE, row(activity, P1).savedText.getVisibility());
		assertEquals(View.VISIBLE, row(activity, P2).savedText.getVisibility());
		assertEquals("大小 : ", row(activity, P1).videoTimeSizeText.getText().toString());
		// The placed photo files hold only zero bytes, and their rows show the unknown text for
		// both values.
		assertEquals("未知,未知", row(activity, P1).videoFileSize.getText().toString());
		waitFor(() -> new File(CommonUtils.thumbnailDir, P1).exists()
				&& new File(CommonUtils.thumbnailDir, P2).exists());
	}

	@Test
	public void mediaTypeToggleSwitchesToPhotosAndBack() throws Exception {
		place(CommonUtils.videoDir, V1);
		place(CommonUtils.pictureDir, P1);
		RecordBackPlayActivity activity = open().get();
		MediaTypeToggle toggle = new MediaTypeToggle(activity);
		// Switching through MediaTypeToggle reloads the list just as changeBt does, and the test
		// waits for each reload to finish.
		toggle.toggleMediaType();
		waitFor(() -> activity.findViewById(R.id.changeBt).isEnabled());
		assertEquals(P1, rows(activity).get(0).itemData.getTitle());
		toggle.toggleMediaType();
		waitFor(() -> activity.findViewById(R.id.changeBt).isEnabled());
		// Video rows carry the file name in regionInfo's city, and photo rows carry it in
		// itemData's title.
		assertEquals(V1, rows(activity).get(0).regionInfo.getCity());
	}

	@Test
	public void emptyFoldersShowTheHintAndKeepActionsOff() throws Exception {
		RecordBackPlayActivity activity = open().get();
		assertEquals(0, rows(activity).size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.toastText).getVisibility());
		// With no rows there is nothing to select, so delete stays disabled.
		assertFalse(activity.findViewById(R.id.deletBt).isEnabled());
		// no newPicture folder yet: the photo list is empty as well
		activity.findViewById(R.id.changeBt).performClick();
		waitFor(() -> activity.findViewById(R.id.changeBt).isEnabled());
		assertEquals(0, rows(activity).size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.toastText).getVisibility());
	}

	@Test
	public void selectDeleteThenSelectAllAndSave() throws Exception {
		File gone = place(CommonUtils.videoDir, V1);
		File kept = place(CommonUtils.videoDir, V2);
		RecordBackPlayActivity activity = open().get();
		select(activity, V1);
		assertTrue(activity.findViewById(R.id.deletBt).isEnabled());
		assertEquals(View.VISIBLE, row(activity, V1).selectedIcon.getVisibility());

		clickAndConfirm(activity, R.id.deletBt);
		// Deletion runs in the background; the test waits until the file is gone and the dialog
		// shown last has closed.
		waitFor(() -> !gone.exists() && ShadowDialog.getLatestDialog() != null
				&& !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, rows(activity).size());
		assertTrue(kept.exists());
		assertFalse(activity.findViewById(R.id.deletBt).isEnabled());

		activity.findViewById(R.id.selectedAllBt).performClick();
		// Select-all marks every row, here only V2.
		assertTrue(row(activity, V2).selected);
		clickAndConfirm(activity, R.id.saveBt);
		File moved = new File(CommonUtils.videoSavePath, V2);
		// Saving moves the file into videoSavePath; the row then shows savedText, gets state 1 and
		// loses its selection.
		waitFor(() -> moved.exists() && row(activity, V2).savedText.getVisibility() == View.VISIBLE);
		assertFalse(kept.exists());
		assertEquals(1, row(activity, V2).state);
		assertFalse(row(activity, V2).selected);
	}

	@Test
	public void theVideoBeingRecordedIsListedButNotPlayed() throws Exception {
		// These are static fields shared by all tests, so the finally block restores them.
		MediaRecorderInBackService.isRecording = true;
		try {
			// a finished clip, and the clip being recorded, which a shake moved to the saved folder
			place(CommonUtils.videoDir, V1);
			place(CommonUtils.videoSavePath, V2);
			// Only the name matches V2, so the screen treats the saved V2 as the clip still being
			// recorded.
			MediaStorage.lastVideoFile = new File(CommonUtils.getSdcardRootPath() + ".media720/midVideo", V2);
			RecordBackPlayActivity activity = open().get();
			showRows(activity);
			// While recording is flagged, even the finished clip's length shows the unknown text.
			assertEquals("未知", row(activity, V1).videoTimeSize.getText().toString());
			row(activity, V2).playBt.performClick();
			// Play on the clip being recorded starts nothing, while play on V1 opens the player.
			assertNull(shadowOf(activity).getNextStartedActivity());
			row(activity, V1).playBt.performClick();
			assertEquals(VideoPlayerActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		} finally {
			MediaRecorderInBackService.isRecording = false;
			MediaStorage.lastVideoFile = null;
		}
	}

	@Test
	public void handleTaskDropsTheThumbnailJobOfAMissingFile() throws Exception {
		RecordBackPlayActivity activity = open().get();
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("file", new File(CommonUtils.videoDir, V1));
		values.put("type", "video");
		MapPayload job = new MapPayload();
		// A type 5 job naming a file that was never placed; the test passes once the queue has
		// taken it out.
		job.setType(5);
		job.setValues(values);
		activity.taskQueue.add(job);
		waitFor(() -> !activity.taskQueue.contains(job));
	}

	@Test
	public void uploadChecksTheUserWithTheUploadServer() throws Exception {
		// Registers a fresh account with the upload server and logs it in, so the uid and token
		// given to the screen are ones the server knows.
		server.ReplacementServer.ensureRunning();
		String email = "play" + System.nanoTime() + "@example.com";
		post("register.php?OS=a", "username=" + email + "&password=secret1");
		String login = post("login.php?OS=a", "username=" + email + "&password=secret1");
		place(CommonUtils.videoDir, V1);
		RecordBackPlayActivity activity = open().get();
		UserInfoStore user = new UserInfoStore(activity);
		user.setUid(field(login, "uid"));
		user.setToken(field(login, "token"));
		Field flag = LogUtils.class.getDeclaredField("logFlag");
		flag.setAccessible(true);
		// Logging is off by default; turning the static flag on lets ShadowLog capture the tags
		// checked below, and the finally block turns it off again.
		flag.set(null, true);
		try {
			assertFalse(activity.findViewById(R.id.uploadBt).isEnabled());
			select(activity, V1);
			assertTrue(activity.findViewById(R.id.uploadBt).isEnabled());
			activity.findViewById(R.id.uploadBt).performClick();
			// The upload works in the background; its log lines show the user it checked and the
			// file names it sent.
			waitFor(() -> logged("我的red日志 Get") != null);
			assertEquals(email, logged("我的red日志 Get"));
			assertTrue(logged("我的red日志 listName").contains(V1));
			// a stale token is refused by the server
			user.setToken("0000");
			activity.findViewById(R.id.uploadBt).performClick();
			waitFor(() -> "token".equals(logged("我的red日志 Faild")));
		} finally {
			flag.set(null, false);
		}
	}

	private static String logged(String tag) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Returns the message of the first entry for the tag, or null when none was logged.
			return item.msg;
		}
		return null;
	}

	private static String post(String page, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://account.vendor.example/"
				+ page).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole response as one string.
			return in.useDelimiter("\\A").next();
		}
	}

	private static String field(String json, String name) {
		// Finds the first "name":"value" pair in the JSON text; a missing field fails the test
		// with the whole response as the message.
		Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
		assertTrue(json, m.find());
		return m.group(1);
	}

	@Test
	public void playVideoWithSeekPauseNextPreviousGpsAndAutoNext() throws Exception {
		place(CommonUtils.videoDir, V1);
		place(CommonUtils.videoDir, V2);
		RecordBackPlayActivity list = open().get();
		// the playlist follows the list; its first video carries two GPS points
		String name = rows(list).get(0).regionInfo.getCity();
		DatabaseManager db = new DatabaseManager(list);
		String[] columns = { "fileName", "time", "longtitude", "latitude" };
		db.insertOrReplace(DatabaseManager.mp4GpsInfoTable, columns, new String[] { name, "t0", "116.1", "39.1" });
		// Two GPS rows at t0 and t5 for the first clip; six seconds in, the player shows the
		// second.
		db.insertOrReplace(DatabaseManager.mp4GpsInfoTable, columns, new String[] { name, "t5", "116.2", "39.2" });
		// switching back and forth must not repeat the playlist
		for (int i = 0; i < 2; i++) {
			// Switching to photos and back reloads the video list twice; the playlist must still
			// hold two entries.
			list.findViewById(R.id.changeBt).performClick();
			waitFor(() -> list.findViewById(R.id.changeBt).isEnabled());
		}
		row(list, name).playBt.performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
		ArrayList<String> paths = intent.getStringArrayListExtra("videoPath");
		assertEquals(2, paths.size());
		// The index is the clicked row's place in the playlist, here 0.
		assertEquals(0, intent.getIntExtra("index", -1));
		assertTrue(paths.get(0).endsWith(name));
		String other = paths.get(1);

		ActivityController<VideoPlayerActivity> controller = Robolectric
				.buildActivity(VideoPlayerActivity.class, intent).setup();
		opened.add(controller);
		VideoPlayerActivity player = controller.get();
		Field field = VideoPlayerActivity.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		// Reflection reads the private player so the shadow can report its state and data source.
		ShadowMediaPlayer media = shadowOf((MediaPlayer) field.get(player));
		SurfaceView surface = (SurfaceView) player.findViewById(R.id.videoSurface);
		// Robolectric creates no real surface, so the callbacks are called by hand to let playback
		// start.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
		assertEquals(DataSource.toDataSource(paths.get(0)), media.getDataSource());

		idle(Duration.ofSeconds(6));
		TextView progress = (TextView) player.findViewById(R.id.playProgressText);
		// Six seconds into a 65000 ms clip gives 00:06/01:05.
		waitFor(() -> progress.getText().toString().equals("00:06/01:05"));
		// The play time is the clip's name timestamp plus the six seconds played.
		assertEquals(name.equals(V1) ? "2024-01-01 12:00:06" : "2024-01-01 12:10:06",
				((TextView) player.findViewById(R.id.playTimeText)).getText().toString());
		assertEquals("GPS: 116.2,39.2",
				((TextView) player.findViewById(R.id.gpsInfoText)).getText().toString());

		// pause, then seek: the seek resumes playback where the bar was let go
		touch(player.findViewById(R.id.pauseButton));
		assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.progressSeekBar);
		seekBar.setProgress(30000);
		// Letting go of the bar at 30000 ms seeks there and resumes playback even though it was
		// paused.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
		assertEquals(30000, media.getCurrentPositionRaw());

		touch(player.findViewById(R.id.nextButton));
		assertEquals(DataSource.toDataSource(other), media.getDataSource());
		touch(player.findViewById(R.id.previousButton));
		assertEquals(DataSource.toDataSource(paths.get(0)), media.getDataSource());

		// the controls hide on a touch, come back on the next and then hide by themselves
		View controls = player.findViewById(R.id.playProgressLayout);
		View root = player.findViewById(R.id.videoPlayerRoot);
		// The first touch hides the controls; the second shows them again.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, controls.getVisibility());
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, controls.getVisibility());
		// Each poll advances the clock by 100 ms until the controls hide by themselves.
		waitFor(() -> {
			idle(Duration.ofMillis(100));
			return controls.getVisibility() == View.INVISIBLE;
		});

		// the clip ends: the next one plays, and the player closes after the last
		idle(Duration.ofSeconds(66));
		assertEquals(DataSource.toDataSource(other), media.getDataSource());
		idle(Duration.ofSeconds(66));
		assertTrue(player.isFinishing());
	}

	@Test
	public void viewPhotosInThePagerFromTheList() throws Exception {
		// nothing saved yet: no newPicture folder, both photos are pending
		place(CommonUtils.pictureDir, P1);
		place(CommonUtils.pictureDir, P2);
		RecordBackPlayActivity list = open().get();
		list.findViewById(R.id.changeBt).performClick();
		waitFor(() -> list.findViewById(R.id.changeBt).isEnabled());
		// the pager lists the folder in the same order as the list: tap its first photo
		String name = rows(list).get(0).itemData.getTitle();
		// Tapping a photo's image opens the pager at that file.
		row(list, name).videoImg.performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("photoPath").endsWith(name));

		ActivityController<ImagePagerActivity> controller = Robolectric
				.buildActivity(ImagePagerActivity.class, intent).setup();
		opened.add(controller);
		ImagePagerActivity pager = controller.get();
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewPager);
		// Both pending photos are pages, and the pager opens on the tapped first one.
		assertEquals(2, viewPager.getAdapter().getCount());
		assertEquals(0, viewPager.getCurrentItem());
		// page n is shown on view n % 3 + 1
		ImageView first = (ImageView) pager.findViewById(R.id.img1);
		ImageView second = (ImageView) pager.findViewById(R.id.img2);
		waitFor(() -> shown(first));
		viewPager.setCurrentItem(1);
		waitFor(() -> shown(second));
		// After moving to page 1, img1 no longer holds a bitmap.
		assertFalse(shown(first));
	}
}
