/*
 * Handles the start or pause button of one child row in the city download list, picking the branch
 * from the button's current label. "开始下载" starts the task through the shared offlineMap and
 * records the row's group and child positions in tagCache. "下载完成" only disables startImage, and
 * any other label pauses the task.
 */
package com.bralavia.drivinghelper.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.MyLocationActivity;

import java.util.HashMap;
import java.util.Map;

class ChildDownloadToggleListener implements OnClickListener {

	final CityDownloadAdapter adapter;

	private final int taskId;
	private final ChildViewHolder holder;
	private final int groupPosition, childPosition;

	ChildDownloadToggleListener(CityDownloadAdapter adapter, ChildViewHolder holder, int taskId, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.holder = holder;
		this.taskId = taskId;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// The label text is the only state checked, so a label outside these comparisons sends the
		// tap to the pause branch.
		if (holder.actionButton.getText().toString().equals("开始下载")) { // 调用start(cityid)开始下载
			MyLocationActivity.offlineMap.start(taskId);
			holder.actionButton.setText("暂停下载");
			holder.deleteImage.setVisibility(View.VISIBLE);
			// The drawable is written to the adapter's shared buttonBackground field before it is
			// set on this row.
			adapter.buttonBackground = adapter.resources
					.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(adapter.buttonBackground);
			adapter.children.get(groupPosition).get(childPosition).downloadState = 2;
			holder.statusText.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.statusText.setText("等待下载");
			holder.statusText.setTextColor(0xff21b7e6);
			// The map lets other code find this row from the task id; for example, task 5 at group
			// 2, child 3 is stored as "5" -> {groupPosition=2, childPosition=3}.
			Map<String, Integer> tag = new HashMap<String, Integer>();
			tag.put("groupPosition", groupPosition);
			tag.put("childPosition", childPosition);
			CityDownloadAdapter.tagCache.put(String.valueOf(taskId), tag);

		} else if (holder.actionButton.getText().toString().equals("下载完成")) {
			holder.startImage.setEnabled(false);
		} else {
			MyLocationActivity.offlineMap.pause(taskId);
			holder.startImage.setBackgroundResource(R.drawable.downloadicon);
			holder.actionButton.setText("开始下载");
			adapter.children.get(groupPosition).get(childPosition).downloadState = 3;
			holder.statusText.setText("已暂停");
			holder.statusText.setTextColor(0xffb92e16);
			// A paused task loses its position entry and pendingCityId goes back to 0.
			CityDownloadAdapter.tagCache.remove(String.valueOf(taskId));
			CityDownloadAdapter.pendingCityId = 0;
			// The saved progress is the activity's current downloadRatio, not a value read for
			// this task id.
			adapter.children
					.get(groupPosition)
					.get(childPosition).progress = MyLocationActivity.currentInstance.downloadRatio;
		}

	}
}
