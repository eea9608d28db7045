/*
 * Lists recorded videos or photos found in two storage folders, lets the user select them, and
 * offers delete, save, upload and a switch between the two media types. Work goes through
 * taskQueue as MapPayload tasks: type 1 rebuilds recordItems from disk and type 5 writes a 50x50
 * thumbnail. handleTask runs one task, sends a Message carrying the task's type to uiHandler and
 * then drops the task from the queue. initViews queues the first video load, onResume starts a
 * QueueProcessorRunnable thread, and switchType starts a DataLoadRunnable thread for the other
 * type. loadRecords raises refreshing and bindAdapter lowers it, and while it is raised
 * toggleSelectAll and switchType do nothing.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.RecordAdapter;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.ItemData;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.data.RecordItem;
import com.bralavia.drivinghelper.data.RegionInfo;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;
import com.bralavia.drivinghelper.ui.MyButton;
import com.bralavia.drivinghelper.utils.ButtonClickListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.MediaStorage;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecordBackPlayActivity extends Activity {
	ListView listView;
	/**
	 * Rows shown by the list: files from the state 1 folder first, followed by those from the
	 * state 0 folder that loadRecords appends.
	 */
	List<RecordItem> recordItems;
	/**
	 * Adapter positions whose saved label showSelectedItems makes visible.
	 */
	List<Integer> selectedPositions;
	private List pendingItems;// 未上传视频页面存储数据
	RecordAdapter listAdapter;
	private MyButton changeButton;
	MyButton deleteButton,saveButton,uploadButton,selectAllButton;
	private TextView toastText;
	private RelativeLayout progressLayout;
	/**
	 * Absolute paths of the listed videos, rebuilt by bindAdapter only when fileType is mp4, so it
	 * stays empty for photos.
	 */
	ArrayList<String> fileNames;
	Iterator<RecordItem> iterator;

	boolean allChecked = false;// 所有条目已勾对标识
	/**
	 * buildItem overwrites this with each new row, so it holds only the most recently built item.
	 */
	private RecordItem item;
	private ImageView playBackView;
	private ExifInterface exifInterface;
	/**
	 * Raised by loadRecords and lowered by bindAdapter; toggleSelectAll and switchType refuse to
	 * act while it is true.
	 */
	private boolean refreshing = false;

	/**
	 * Pending tasks by type: 1 loads the list for its "type" value, 5 builds a thumbnail for its
	 * "file" value.
	 */
	public ArrayList<MapPayload> taskQueue = new ArrayList<MapPayload>();

	boolean isLoaded = false;
	boolean isActive = true;// 当前页面可见
	/**
	 * Holds the extension last passed to buildItem; it changes only when a matching file is found,
	 * so a scan that finds nothing keeps the previous value.
	 */
	private String fileType = "photo";
	private DatabaseManager recordStore;
	
	public RecordItem buildItem(File file,String mediaType,int state,boolean finished) {
		// Setting fileType here is a side effect that bindAdapter and deleteRecords branch on.
		this.fileType = mediaType;
		View itemView = LayoutInflater.from(this).inflate(R.layout.record_listview, null);
		item = new RecordItem();
		item.selected = false;
		// The file's name and absolute path are written as the key columns of the mp4 or jpg file
		// table.
		String[] tablePk = new String[]{"fileName","filePath"};
		String[] videoPkValue = new String[]{file.getName(),file.getAbsolutePath()};
		
		// createRecordInfo returns a RegionInfo only for "mp4" and ItemData otherwise, so this
		// test picks both the table and which data field of the row is filled. Each call builds a
		// fresh object and repeats the thumbnail check.
		if (createRecordInfo(file,mediaType) instanceof RegionInfo) {
			item.regionInfo = (RegionInfo) createRecordInfo(file,mediaType);
			recordStore.insertOrReplace(DatabaseManager.mp4FileTable,tablePk,videoPkValue);
		}else
		{
			recordStore.insertOrReplace(DatabaseManager.jpgFileTable,tablePk,videoPkValue);
			item.itemData = (ItemData) createRecordInfo(file,mediaType);
		}
		// state holds the folder state passed to collectRecords, not a list index.
		item.state = state;
		item.recordTime = (TextView) itemView
				.findViewById(R.id.recordTime);
		item.videoTimeSizeText = (TextView) itemView
				.findViewById(R.id.videoTimeSizeText);
		item.videoTimeSize = (TextView) itemView
				.findViewById(R.id.videoTimeSize);
		item.mbText = (TextView) itemView
				.findViewById(R.id.MB_0);
		item.videoFileSizeText = (TextView) itemView
				.findViewById(R.id.videoFileSizeText);
		item.videoFileSize = (TextView) itemView
				.findViewById(R.id.videoFileSize);
		item.savedText = (TextView) itemView
				.findViewById(R.id.saved);
		item.videoImg = (ImageView) itemView
				.findViewById(R.id.videoImg);
		
		// The thumbnail opens a video listener for RegionInfo rows and a photo listener otherwise;
		// finished is false only for the file being recorded and is passed through to the video
		// listeners.
		if (createRecordInfo(file,mediaType) instanceof RegionInfo) {
			item.videoImg.setOnClickListener(new VideoItemClickListener(this, finished, file));
		}else {
			if (createRecordInfo(file,mediaType) instanceof ItemData) {
				item.videoImg.setOnClickListener(new PhotoClickListener(this, file));
			}
		}
		
		item.playBt = (ImageView) itemView
				.findViewById(R.id.playBt);
		item.selectedIcon = (ImageView) itemView
				.findViewById(R.id.selected);
		// The play button gets a video listener on photo rows as well.
		item.playBt
				.setOnClickListener(new VideoPlayClickListener(this, finished, file));
		item.videoMB = (TextView) itemView
				.findViewById(R.id.videoMB);
		item.itemView = itemView;
		return item;
	}

	/**
	 * 根据文件类型创建数据对象，缺少缩略图时加入生成任务
	 * 
	 * @param file
	 * @param type
	 * @return RegionInfo或ItemData对象
	 */
	public Object createRecordInfo(File file, String type) {
		Object dataSource = null;
		// A video's thumbnail name swaps the extension for .jpg, e.g. VID720_a.mp4 is looked up as
		// thumbnailDir + VID720_a.jpg, the same name handleTask saves under.
		if ("mp4".equals(type)) {
			RegionInfo regionInfo = new RegionInfo();
			dataSource = regionInfo;
			regionInfo.setDistrict(file.getAbsolutePath());
			if (!new File(CommonUtils.thumbnailDir
					+ file.getName().substring(0,
							file.getName().lastIndexOf("."))
					+ ".jpg").exists()) {
				Map valueMap = new HashMap();
				valueMap.put("file", file);
				valueMap.put("type", "video");
				MapPayload thumbnailPayload = new MapPayload();
				thumbnailPayload.setType(5);
				thumbnailPayload.setValues(valueMap);
				taskQueue.add(thumbnailPayload);
			}
			// city carries the bare file name, which uploadSelected sends; district carries the
			// absolute path, which bindAdapter copies into fileNames; latitude carries the size in
			// bytes.
			regionInfo.setCity(file.getName());
			regionInfo.setLatitude(file.length());
		} else {
			ItemData infoItem = new ItemData();
			dataSource = infoItem;
			infoItem.setSubtitle(file.getAbsolutePath());
			// Photos are looked up under their own name; for IMG720_b.jpg this equals the base
			// name + .jpg that handleTask writes.
			if (!new File(CommonUtils.thumbnailDir + file.getName()).exists()) {
				Map valueMap = new HashMap();
				valueMap.put("file", file);
				valueMap.put("type", "photo");
				MapPayload thumbnailPayload = new MapPayload();
				thumbnailPayload.setType(5);
				thumbnailPayload.setValues(valueMap);
				taskQueue.add(thumbnailPayload);
			}
			// 设置拍摄位置
			try {
				exifInterface = new ExifInterface(
						file.getAbsolutePath());
				final String LONGITUDE = exifInterface
						.getAttribute("GPSLongitude");
				final String LATITUDE = exifInterface
						.getAttribute("GPSLatitude");
				String Snum = null;
				String Wnum = null;
				// EXIF stores each coordinate as three comma-separated rationals; only the text
				// before the first comma, the degrees part, is kept, e.g. 113/1,56/1,3000/100
				// gives 113/1. With no comma the value stays null.
				if (LONGITUDE != null && LONGITUDE.contains(",")) {
					Snum = LONGITUDE.substring(0, LONGITUDE.indexOf(","));
				}
				if (LATITUDE != null && LATITUDE.contains(",")) {
					Wnum = LATITUDE.substring(0, LATITUDE.indexOf(","));
				}
				LogUtils.logDebug("图片信息取出",
						"名字=" + file.getAbsolutePath() + "  经度=" + Snum
								+ "  纬度=" + Wnum);
				// A parsed value of "0.0" is shown as 未知 (unknown). Longitude goes into address
				// and latitude into phone.
				infoItem.setAddress(CommonUtils.parseRatio(
						Snum).equals("0.0") ? "未知" : CommonUtils
						.parseRatio(Snum));
				infoItem.setPhone(CommonUtils.parseRatio(
						Wnum).equals("0.0") ? "未知" : CommonUtils
						.parseRatio(Wnum));
				LogUtils.logDebug("图片信息转换过后",
						"名字=" + file.getAbsolutePath() + "  经度="
								+ CommonUtils.parseRatio(Snum)
								+ "  纬度="
								+ CommonUtils.parseRatio(Wnum));

			} catch (IOException e) {
				e.printStackTrace();

			}
			infoItem.setImage(null);
			infoItem.setTitle(file.getName());
			infoItem.setDistance(file.length());

		}
		return dataSource;

	}
	
	public List<RecordItem> collectRecords(String folderPath, String fileExt,
			int state) {
		// Returns a new list on each call; a missing path, or a path that is not a directory,
		// yields it empty.
		List<RecordItem> result = new ArrayList<RecordItem>();
		File folder = new File(folderPath);
		if (folder.exists() && folder.isDirectory()) {
			File[] entries = folder.listFiles();
			// Subfolders are scanned recursively with the same state, so nested files join the
			// flat result.
			for (File entry : entries) {
				if (entry.isDirectory()) {
					result.addAll(collectRecords(entry.getPath(), fileExt, state));
				} else {
					// A name must end with fileExt and carry either prefix. The prefix is not tied
					// to the extension, so an IMG720_ name ending in mp4 is listed too.
					if (entry.getName().endsWith(fileExt)
							&& (entry.getName().startsWith("VID720_") || (entry.getName()
									.startsWith("IMG720_")))) {
						// While recording is active, the file the recorder writes (known by its
						// name, as a saved clip keeps it) is built with isUploaded false; every
						// other match is built with true.
						if (MediaRecorderInBackService.isRecording && MediaStorage.lastVideoFile != null
								&& entry.getName().equals(MediaStorage.lastVideoFile.getName())) {
							result.add(buildItem(entry, fileExt, state,
									false));
						} else {
							result.add(buildItem(entry, fileExt, state,
									true));
						}
					}
				}

			}
			return result;
		}
		return result;
		
	}
	
	public void initViews() {
		fileNames = new ArrayList<String>();
		listView = (ListView) findViewById(R.id.videoListView);
		toastText = (TextView) findViewById(R.id.toastText);
		progressLayout = (RelativeLayout) findViewById(R.id.rela_progress);
		uploadButton = (MyButton) findViewById(R.id.uploadBt);
		uploadButton.setImg(R.drawable.upload_0);
		changeButton = (MyButton) findViewById(R.id.changeBt);
		changeButton.setImg(R.drawable.swichtype_0);
		saveButton = (MyButton) findViewById(R.id.saveBt);
		saveButton.setImg(R.drawable.backup);
		deleteButton = (MyButton) findViewById(R.id.deletBt);
		deleteButton.setImg(R.drawable.delete_0);
		playBackView = (ImageView) findViewById(R.id.playBack);
		playBackView.setOnClickListener(new ButtonClickListener(this));
		uploadButton.setOnClickListener(new ButtonClickListener(this));
		changeButton.setOnClickListener(new ButtonClickListener(this));
		deleteButton.setOnClickListener(new ButtonClickListener(this));
		saveButton.setOnClickListener(new ButtonClickListener(this));
		selectAllButton = (MyButton) findViewById(R.id.selectedAllBt);
		selectAllButton.setImg(R.drawable.unchecked_all);
		selectAllButton
				.setOnClickListener(new ButtonClickListener(this));
		// Action buttons start disabled; bindAdapter re-enables only the type switch, and
		// toggleSelectAll drives the other three.
		changeButton.setEnabled(false);
		deleteButton.setEnabled(false);
		saveButton.setEnabled(false);
		uploadButton.setEnabled(false);
		
		// Starts on the video list: showingVideos true plus a queued type 1 load for "mp4".
		RecordAdapter.showingVideos = true;
		MapPayload savePayload = new MapPayload();
		Map newMap = new HashMap();
		newMap.put("type", "mp4");
		savePayload.setType(1);
		savePayload.setValues(newMap);
		taskQueue.add(savePayload);
	}

	public void handleTask(final MapPayload payload) {
		// msg.what carries the task type, so uiHandler receives 1 after a list load and 5 after a
		// thumbnail; any other type still sends its bare type.
		Message msg = uiHandler.obtainMessage();
		msg.what = payload.getType();
		switch (payload.getType()) {
		case 1:
			// loadRecords only rebuilds the data; views are rebound separately by bindAdapter.
			loadRecords(payload.getValues());
			break;
		case 5: {
			Map values = payload.getValues();
			File dest = (File) values.get("file");
			// A missing source file returns before the message is sent; the payload still leaves
			// taskQueue.
			if (!dest.exists()) {
				taskQueue.remove(payload);
				return;
			}
			// Both paths ask for 50x50. A null bitmap skips saving, but the message below is still
			// sent.
			Bitmap thumb = null;
			String type = (String) values.get("type");
			if ("video".equals(type)) {
				thumb = CommonUtils.getVideoThumbnail(
						dest.getAbsolutePath(), 50, 50,
						MediaStore.Video.Thumbnails.MICRO_KIND);
			} else if ("photo".equals(type)) {
				thumb = CommonUtils.decodeScaledThumbnail(
						dest.getAbsolutePath(), 50, 50);
			}
			// Saving under the base name + .jpg matches the names createRecordInfo checks, so the
			// next scan finds the file and does not queue it again.
			if (thumb != null)
				CommonUtils
						.saveBitmap(
								dest.getName().substring(0,
										dest.getName().lastIndexOf("."))
										+ ".jpg", thumb);
			break;
		}
		}

		uiHandler.sendMessage(msg);
		// remove(Object) drops the first queued payload equal to this one.
		taskQueue.remove(payload);
	}

	public void loadRecords(Map paramMap) {
		// Lowered in bindAdapter, not here.
		refreshing = true;
		if(recordItems!=null){
			recordItems.clear();
		}
		// getPathByType's first argument is 2 for mp4 and 1 otherwise, and its second is the
		// folder state; the state 0 items are kept in pendingItems.
		pendingItems = "mp4".equals(paramMap.get("type"))?
						collectRecords(CommonUtils.getPathByType(2, 0),
										(String) paramMap.get("type"),0):
						collectRecords(CommonUtils.getPathByType(1, 0),
											(String) paramMap.get("type"),0);
		recordItems = "mp4".equals(paramMap.get("type"))?
						collectRecords(CommonUtils.getPathByType(2, 1),
										(String) paramMap.get("type"),1):
						collectRecords(CommonUtils.getPathByType(1, 1),
											(String) paramMap.get("type"),1);
		// Result order is state 1 files, then state 0 files: 3 from state 1 and 2 from state 0
		// give 5 rows with the state 0 pair last.
		recordItems.addAll(pendingItems);
	}

	/**
	 * 全选按钮逻辑
	 */
	public void toggleSelectAll() {
		// Ignored while a list is loading or before the first load.
		if (refreshing || recordItems == null) {
			return;
		}
		// Icon, background and selected flag flip on every row together, so a mixed selection
		// becomes all selected on the first press.
		if (!allChecked) {
			allChecked = true;
			selectAllButton
					.setImg(R.drawable.checked_all);
			for (int i = 0; i < recordItems.size(); i++) {
				recordItems.get(i).selectedIcon
						.setVisibility(View.VISIBLE);
				recordItems.get(i).itemView
						.setBackgroundResource(R.drawable.listview_item_shape1);
				recordItems.get(i).selected = true;
			}
		} else {
			allChecked = false;
			selectAllButton
					.setImg(R.drawable.unchecked_all);
			for (int i = 0; i < recordItems.size(); i++) {
				recordItems.get(i).selectedIcon
						.setVisibility(View.GONE);
				recordItems.get(i).itemView
						.setBackgroundResource(R.drawable.listview_item_shape0);
				recordItems.get(i).selected = false;
			}

		}
		// Delete, save and upload are enabled as soon as a selected row is found, and each
		// unselected row before it disables them. An empty list leaves the buttons as they were.
		for (Iterator<RecordItem> recordIterator = recordItems.iterator(); recordIterator
				.hasNext();) {
			RecordItem record = recordIterator.next();
			if (record.selected) {
				deleteButton.setEnabled(true);
				saveButton.setEnabled(true);
				uploadButton.setEnabled(true);
				return;
			}
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);
			uploadButton.setEnabled(false);
		}
	}

	/**
	 * 刷新界面
	 */
	public void bindAdapter() {
		// The rows are new and unselected, so the select-all state is reset to match.
		allChecked = false;
		selectAllButton
				.setImg(R.drawable.unchecked_all);
		changeButton.setEnabled(true);
		progressLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// The empty hint is shown only here; switchType hides it before the next load.
		if (recordItems.size() == 0) {
			toastText.setVisibility(View.VISIBLE);
		}
		fileNames.clear();
		if (fileType.equals("mp4")) {
			for (int i = 0; i < recordItems.size(); i++) {
				fileNames.add(recordItems.get(i).regionInfo.getDistrict());
			}
		}
		// A new adapter is made on each load instead of refreshing the old one.
		listAdapter = new RecordAdapter(this, recordItems);
		listView.setAdapter(listAdapter);
		listAdapter.attachScrollListener(listView);
		listView.setOnItemClickListener(new RecordItemClickListener( this));
		// Lowering the flag lets toggleSelectAll and switchType act again.
		refreshing = false;

	}

	/**
	 * 删除文件对话框
	 */
	public void showDeleteConfirm() {

		// Dialog kind 1 with two button labels, given DeleteSelectedTask and DeleteCancelCallback
		// as its two actions.
		new CustomDialog(1, this, "确定删除选中文件？", "取消", "确定",
				new DeleteSelectedTask(this),
				new DeleteCancelCallback(this), null, null)
				.show();

	}

	/**
	 * 刷新列表
	 */
	public void refreshEmptyState() {

		// Once the list is empty, the file table matching fileType is cleared as well.
		if (recordItems.isEmpty()) {
			toastText.setVisibility(View.VISIBLE);
			deleteRecords();
		} else {
			LogUtils.logDebug("kongle", "不是空的");
		}

	}

	public void deleteRecords() {
		if (fileType.equals("mp4")) {
			recordStore.clearTable(DatabaseManager.mp4FileTable);
			// Video GPS rows are kept while MediaRecorderInBackService.isRecording is true.
			if (!MediaRecorderInBackService.isRecording) {
				recordStore.clearTable(DatabaseManager.mp4GpsInfoTable);
			}
		} else {
			recordStore.clearTable(DatabaseManager.jpgFileTable);
		}
	}

	public void refreshList() {
		// Does nothing before the first bindAdapter.
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
	}

	public void confirmSave() {
		new CustomDialog(1, this, 
				"保存文件？", "取消", "确定",
				new SaveSelectedTask(this),new SaveCancelCallback(this),
				"", "").show();
	}
	
	/**
	 * 切换视频/图片列表
	 */
	public void switchType() {
		// The queue is emptied first, so pending thumbnail tasks for the old type are dropped;
		// this happens even when refreshing makes the method return.
		taskQueue.clear();
		LogUtils.logDebug("recorderTask", taskQueue);
		if (refreshing) {
			return;
		}
		// Puts the UI into the loading state; bindAdapter reverses each of these steps.
		changeButton.setEnabled(false);
		progressLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		toastText.setVisibility(View.GONE);
		// showingVideos true means the video list is showing, so this loads photos and flips the flag.
		if (RecordAdapter.showingVideos) {
			Map newMap = new HashMap();
			newMap.put("type", "jpg");
			// The load runs on its own thread; the icon and flag flip at once, before it finishes.
			new Thread(new DataLoadRunnable( this, newMap)).start();
			changeButton.setImg(R.drawable.swichtype_1);
			RecordAdapter.showingVideos = false;
		} else {
			Map newMap = new HashMap();
			newMap.put("type", "mp4");
			new Thread(new DataLoadRunnable( this, newMap)).start();
			changeButton.setImg(R.drawable.swichtype_0);
			RecordAdapter.showingVideos = true;
		}
	
	}

	/**
	 * 显示选中item
	 */
	public void showSelectedItems() {
		// Only the setVisibility call is inside the loop; both notify calls run once after it.
		// Positions index the adapter's own items list.
		for (int i = 0; i < selectedPositions.size(); i++)
			((RecordAdapter) listView.getAdapter()).items
					.get(selectedPositions.get(i))
					.savedText.setVisibility(View.VISIBLE);
			listAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetInvalidated();
	}

	/**
	 * 上传选中的视频
	 */
	public void uploadSelected() {
		List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
		// Only selected video rows qualify, since photo rows have no regionInfo; each one
		// contributes its file name under FileName.
		for (RecordItem record : recordItems) {
			if (record.selected && record.regionInfo != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("FileName", record.regionInfo.getCity());
				listMap.add(map);
			}
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("listMap", listMap);
		// Request kind 5 with the number of files; an empty selection still sends a request with a
		// count of 0.
		new NetworkRequest(this, "请稍等，正在上传文件").execute(map, 5,
				listMap.size());
	}

	public void closeActivity() {
		finish();
	}
	
	/**
	 * Built with the activity when the instance is constructed, before onCreate runs.
	 */
	Handler uiHandler = new PlaybackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recording_and_playback_layout);
		// recordStore must exist before any list is built, since buildItem and deleteRecords write
		// to it.
		recordStore = new DatabaseManager(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back twice within 2000 ms exits. A press at time t shows the toast and stores t; a
			// second press at t+1500 stops FunctionActivity and finishes this activity, while one
			// at t+2500 only shows the toast again.
			if (System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime > 2000L) {
				CommonUtils.showToast(getApplicationContext(),
						"再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System.currentTimeMillis();
			} else {
				FunctionActivity.exitFromHud = true;
				MyApplication.functionActivity.stopAndFinish();
				finish();
				CommonUtils.recordExitTime(this);
			}
		}
		// Every key-up is reported as handled, not only back.
		return true;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("RecordBack");
		MobclickAgent.onPause(this);
		super.onPause();
		isActive = false;
		// Set here and cleared again in onResume.
		FunctionActivity.isPaused = true;
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("RecordBack");
		MobclickAgent.onResume(this);
		FunctionActivity.isPaused = false;
		super.onResume();
		isActive = true;
		// A new queue-processing thread starts on every resume, after initViews has filled the
		// queue in onCreate.
		new Thread( new QueueProcessorRunnable( this)).start();
	}

}
