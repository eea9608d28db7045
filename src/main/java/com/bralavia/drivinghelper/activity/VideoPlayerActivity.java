/*
 * Plays a list of recorded videos with a progress bar, recording time and GPS text. onCreate reads
 * the playlist and start index, loads GPS points and the start time from the file name, sets up
 * the MediaPlayer and waits for the surface; surfaceCreated stores the holder and sends message 1
 * to progressHandler. A ProgressTicker thread runs while active is true, and the listener classes
 * share this activity's package-private fields.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频播放页面：按列表顺序播放，可上一个/下一个、拖动进度、暂停，显示录制时刻与每5秒的GPS点
 */
public class VideoPlayerActivity extends Activity implements SurfaceHolder.Callback {

	MediaPlayer mediaPlayer;
	SeekBar progressSeekBar;
	RelativeLayout playProgressLayout;
	ImageView pauseButton;
	ImageView previousButton;
	ImageView nextButton;
	// 已播放时间/总时长
	TextView playProgressText;
	// 当前画面的录制时刻
	TextView playTimeText;
	TextView gpsInfoText;

	// 播放列表及当前位置
	ArrayList<String> videoPaths;
	int index;
	// 当前视频每5秒一个的GPS点
	List<String> gpsPoints = new ArrayList<String>();
	// 总时长（毫秒）
	int durationMillis;
	// 已播放的5秒段数
	int gpsIndex;
	String currentPath;
	// 已播放时间 mm:ss
	String playedTime;
	// 总时长 mm:ss
	String totalTime;
	// 视频开始录制的时刻
	Date videoDate;
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// 页面存活标志，进度线程读取
	boolean active = true;
	// 控制栏动画结束后才响应下一次触摸
	boolean touchReady = true;
	/**
	 * Built during field initialization, so it binds to the main thread's looper, where activities
	 * are constructed.
	 */
	Handler progressHandler = new VideoPlayerHandler(this);

	/**
	 * Null before surfaceCreated and after surfaceDestroyed; playVideo attaches the display only
	 * when it is set.
	 */
	private SurfaceHolder surfaceHolder;
	private DatabaseManager dataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player_activity);
		dataStore = new DatabaseManager(this);
		playProgressLayout = (RelativeLayout) findViewById(R.id.playProgressLayout);
		progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
		pauseButton = (ImageView) findViewById(R.id.pauseButton);
		previousButton = (ImageView) findViewById(R.id.previousButton);
		nextButton = (ImageView) findViewById(R.id.nextButton);
		playProgressText = (TextView) findViewById(R.id.playProgressText);
		playTimeText = (TextView) findViewById(R.id.playTimeText);
		gpsInfoText = (TextView) findViewById(R.id.gpsInfoText);

		pauseButton.setOnTouchListener(new PlayPauseTouchListener(this));
		previousButton.setOnTouchListener(new PreviousVideoTouchListener(this));
		nextButton.setOnTouchListener(new NextVideoTouchListener(this));
		progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		findViewById(R.id.videoPlayerRoot).setOnTouchListener(
				new VideoPlayerTouchListener(this));

		// Both "videoPath" and "index" extras are required; with no extras the bundle is null and
		// onCreate throws.
		Bundle bundle = getIntent().getExtras();
		videoPaths = bundle.getStringArrayList("videoPath");
		index = bundle.getInt("index");
		currentPath = videoPaths.get(index);
		// GPS rows are keyed by the bare name, e.g. "a/b/c.mp4" is looked up as "c.mp4".
		loadGpsPoints(currentPath.substring(currentPath.lastIndexOf("/") + 1));
		setVideoDate(parseTimeParts(currentPath));

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new NoOpPreparedListener(this));
		mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
		// 画面准备好后（surfaceCreated）才开始播放
		((SurfaceView) findViewById(R.id.videoSurface)).getHolder().addCallback(this);
		new Thread(new ProgressTicker(this)).start();
	}

	/**
	 * 播放指定视频，从头开始
	 */
	void playVideo(File file) throws IOException {
		currentPath = file.getAbsolutePath();
		// reset returns the player to its idle state, the only state in which setDataSource is
		// allowed after an earlier file.
		mediaPlayer.reset();
		mediaPlayer.setDataSource(currentPath);
		if (surfaceHolder != null) {
			mediaPlayer.setDisplay(surfaceHolder);
		}
		// prepare blocks this thread until the file is ready, so start right after it is valid and
		// the prepared callback can stay empty.
		mediaPlayer.prepare();
		mediaPlayer.start();
		pauseButton.setBackgroundResource(R.drawable.pause);
	}

	/**
	 * 同 playVideo，出错时只记录
	 */
	void playFile(File file) {
		try {
			playVideo(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从GPS表读取该视频的GPS点（按记录顺序，每5秒一个）
	 */
	void loadGpsPoints(String fileName) {
		Cursor cursor = dataStore.queryRows(DatabaseManager.mp4GpsInfoTable,
				"fileName", new String[] { fileName });
		while (cursor.moveToNext()) {
			// Each entry is longtitude and latitude joined by a comma, longitude first; points are
			// appended without clearing gpsPoints, so a second call adds to the earlier list.
			gpsPoints.add(cursor.getString(cursor.getColumnIndex("longtitude"))
					+ "," + cursor.getString(cursor.getColumnIndex("latitude")));
		}
		cursor.close();
	}

	/**
	 * 把 VID720_yyyyMMdd_HHmmss.mp4 形式的路径拆成名称的各段
	 */
	String[] parseTimeParts(String path) {
		String name = path.substring(path.lastIndexOf("/") + 1);
		if (name.lastIndexOf(".") > 0) {
			name = name.substring(0, name.lastIndexOf("."));
		}
		// E.g. "VID720_yyyyMMdd_HHmmss.mp4" becomes ["VID720", "yyyyMMdd", "HHmmss"]; a name with
		// fewer underscores gives fewer parts.
		return name.split("_");
	}

	/**
	 * 由名称的日期段与时间段得到视频开始录制的时刻；无法解析时保持原值
	 */
	void setVideoDate(String[] timeParts) {
		try {
			// Parts 1 and 2 are joined into the 14 digits the pattern expects; a missing part
			// throws ArrayIndexOutOfBoundsException, which the broad catch also absorbs, so
			// videoDate stays null if it was never set before.
			videoDate = new SimpleDateFormat("yyyyMMddHHmmss")
					.parse(timeParts[1] + timeParts[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Date addSeconds(Date date, int seconds) {
		// The 1000L literal makes the product long so large counts cannot overflow int; e.g. 65
		// seconds adds 65000 ms to the date.
		return new Date(date.getTime() + seconds * 1000L);
	}

	void showControls() {
		playProgressLayout.setVisibility(View.VISIBLE);
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		animation.setAnimationListener(new ControlsShowListener(this));
		playProgressLayout.startAnimation(animation);
	}

	void hideControls() {
		Animation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		animation.setAnimationListener(new ControlsHideListener(this));
		playProgressLayout.startAnimation(animation);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		// Message 1 is handled by VideoPlayerHandler on the main thread after this callback
		// returns.
		progressHandler.sendEmptyMessage(1);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("VideoPlayer");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("VideoPlayer");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing active lets the ProgressTicker loop end; the player is released right after and
		// is unusable from then on.
		active = false;
		mediaPlayer.release();
	}
}
