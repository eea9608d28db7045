/*
 * Handles the cancel tap on a group row of the city download list. It removes the task from the
 * shared offlineMap and resets the row's widgets to the not-started look. It then sets the group
 * record's downloadState and progress to 0 and drops the task's tagCache entry and pendingCityId.
 */
package com.bralavia.drivinghelper.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.MyLocationActivity;

class GroupDownloadCancelListener implements OnClickListener {

	final CityDownloadAdapter adapter;

	private final int taskId;
	private final GroupViewHolder holder;
	private final int groupPosition;

	GroupDownloadCancelListener(CityDownloadAdapter adapter, int taskId,
			GroupViewHolder groupHolder, int groupPosition) {
		this.adapter = adapter;
		this.taskId = taskId;
		this.holder = groupHolder;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		MyLocationActivity.offlineMap.remove(taskId);
		holder.deleteImage.setVisibility(View.INVISIBLE);
		holder.actionButton.setEnabled(true);
		holder.progressBar.setProgress(0);
		// The group record is reset along with the widgets, so a rebuilt row does not show the
		// cancelled download's progress again.
		adapter.groups.get(groupPosition).downloadState = 0;
		adapter.groups.get(groupPosition).progress = 0;
		holder.actionButton.setText("开始下载");
		holder.statusText.setText("0%");
		holder.statusText.setVisibility(View.INVISIBLE);
		holder.progressBar.setVisibility(View.INVISIBLE);
		holder.statusText.setTextColor(Color.BLACK);
		holder.startImage.setBackgroundResource(R.drawable.downloadicon);
		if (CityDownloadAdapter.tagCache.containsKey(String.valueOf(taskId))) {
			CityDownloadAdapter.tagCache.remove(String.valueOf(taskId));
		}
		CityDownloadAdapter.pendingCityId = 0;
	}

}
