/*
 * Switches a group row of the city download list between start and pause by reading the current
 * label of its actionButton, in the same way as the child-row toggle. Starting calls
 * offlineMap.start, shows the delete icon, status text and progress bar, and writes the row's
 * position into tagCache. Pausing calls offlineMap.pause and clears that entry, and the "下载完成"
 * label only disables startImage.
 */
package com.bralavia.drivinghelper.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.MyLocationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The group-row version of the toggle. The record here is the adapter's group entry, and the icon
 * goes on the group row's startImage. Start sets state 2 and pause sets state 3.
 */
class GroupDownloadToggleListener implements OnClickListener {

	private final int taskId;
	private final GroupViewHolder holder;
	private final int groupPosition;

	final CityDownloadAdapter adapter;

	GroupDownloadToggleListener(CityDownloadAdapter adapter,
			GroupViewHolder groupHolder, int taskId, int groupPosition) {
		this.adapter = adapter;
		this.holder = groupHolder;
		this.taskId = taskId;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		// The label is the only state checked; any label other than "开始下载" or "下载完成" is treated as
		// running and pauses the task.
		if (holder.actionButton.getText().toString().equals("开始下载")) {
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			adapter.buttonBackground = adapter.resources
					.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(adapter.buttonBackground);
			holder.progressBar.setVisibility(View.VISIBLE);

			MyLocationActivity.offlineMap.start(taskId);
			holder.actionButton.setText("暂停下载");
			adapter.groups.get(groupPosition).downloadState = 2;
			holder.statusText.setText("等待下载");
			holder.statusText.setTextColor(0xff21b7e6);
			Map<String, Integer> tag = new HashMap<String, Integer>();
			tag.put("groupPosition", groupPosition);
			// This listener has no child index, so the fixed value 1000 is stored under
			// childPosition, and readers of tagCache get 1000 for group tasks.
			tag.put("childPosition", 1000);
			CityDownloadAdapter.tagCache.put(String.valueOf(taskId), tag);

		} else if (holder.actionButton.getText().toString().equals("下载完成")) {
			holder.startImage.setEnabled(false);
		} else {
			// Unlike the child-row pause, the status text and progress bar stay visible here, next
			// to the "已暂停" text.
			holder.statusText.setVisibility(View.VISIBLE);
			adapter.buttonBackground = adapter.resources
					.getDrawable(R.drawable.downloadicon);
			holder.startImage
					.setBackgroundDrawable(adapter.buttonBackground);
			holder.progressBar.setVisibility(View.VISIBLE);

			// Pausing removes this task's position entry, resets pendingCityId and saves
			// downloadRatio as the record's progress.
			MyLocationActivity.offlineMap.pause(taskId);
			holder.actionButton.setText("开始下载");
			adapter.groups.get(groupPosition).downloadState = 3;
			holder.statusText.setText("已暂停");
			holder.statusText.setTextColor(0xffb92e16);
			CityDownloadAdapter.tagCache.remove(String.valueOf(taskId));
			CityDownloadAdapter.pendingCityId = 0;
			adapter.groups
					.get(groupPosition).progress = MyLocationActivity.currentInstance.downloadRatio;
		}

	}
}
