/*
 * Switches the record playback screen between listing photos and videos. The constructor binds the
 * list, prompt text, loading layout and switch button from the activity's layout. toggleMediaType
 * hides the list, shows the loading view and adds a type-1 MapPayload to the activity's taskQueue
 * that asks for the other file type. The static RecordAdapter.showingVideos flag records which
 * type is now shown and is shared with the adapter.
 */
package com.bralavia.drivinghelper.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.RecordAdapter;
import com.bralavia.drivinghelper.activity.RecordBackPlayActivity;
import com.bralavia.drivinghelper.data.MapPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换查看的媒体类型（照片/视频）的开关
 * 
 *
 */
public class MediaTypeToggle {
	private ListView listView;
	private TextView titleText;
	private RelativeLayout loadingLayout;
	private MyButton switchButton; //模拟出来的切换按钮
	private boolean busy; //标志是否正在进行列出文件信息，防止重复执行
	private RecordBackPlayActivity activity;

	/**
	 * 取回放页面的列表、提示、加载进度和切换按钮
	 * 
	 */
	public MediaTypeToggle(RecordBackPlayActivity activity) {
		this.activity = activity;
		listView = (ListView) activity.findViewById(R.id.videoListView);
		titleText = (TextView) activity.findViewById(R.id.toastText);
		loadingLayout = (RelativeLayout) activity.findViewById(R.id.rela_progress);
		switchButton = (MyButton) activity.findViewById(R.id.changeBt);
	}

	/**
	 * 切换媒体类型的操作
	 * 
	 */
	public void toggleMediaType() {
		if (!busy) {
			//正在切换时将按钮等设置为不可用
			switchButton.setEnabled(false);
			loadingLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			//根据showingVideos的真假来决定查询图片文件还是视频文件，并加入Activity的taskQueue
			if (RecordAdapter.showingVideos == true) {
				MapPayload mapPayload = new MapPayload();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("type", "jpg");
				mapPayload.setType(1);
				mapPayload.setValues(map);
				activity.taskQueue.add(mapPayload);
				switchButton.setImg(R.drawable.swichtype_1);
				RecordAdapter.showingVideos = false;
			} else {
				MapPayload mapPayload = new MapPayload();  
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("type", "mp4");  
				mapPayload.setType(1);
				mapPayload.setValues(map);
				activity.taskQueue.add(mapPayload);
				switchButton.setImg(R.drawable.swichtype_0);
				RecordAdapter.showingVideos = true;
			}
		}
	}
}
