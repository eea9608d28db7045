/*
 * Handles the cancel tap on one child row of the city download list. It removes the task from the
 * activity's shared offlineMap and puts the row's widgets back to the not-started look. It also
 * sets the child record's downloadState and progress to 0 and clears the task's tagCache entry and
 * the adapter's static pendingCityId.
 */
package com.bralavia.drivinghelper.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.MyLocationActivity;

class ChildDownloadCancelListener implements OnClickListener {

	final CityDownloadAdapter adapter;

	private final int taskId;
	private final ChildViewHolder holder;
	private final int groupPosition, childPosition;

	ChildDownloadCancelListener(CityDownloadAdapter adapter, int taskId,
			ChildViewHolder holder, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.taskId = taskId;
		this.holder = holder;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		MyLocationActivity.offlineMap.remove(taskId);
		holder.actionButton.setEnabled(true);
		holder.deleteImage.setVisibility(View.INVISIBLE);
		holder.progressBar.setProgress(0);
		// Both the record and the widgets are reset, so a row rebuilt from the record later also
		// shows state 0 and no progress.
		adapter.children.get(groupPosition).get(childPosition).downloadState = 0;
		adapter.children.get(groupPosition).get(childPosition).progress = 0;
		holder.actionButton.setText("开始下载");
		holder.statusText.setText("0%");
		holder.statusText.setTextColor(Color.BLACK);
		holder.statusText.setVisibility(View.INVISIBLE);
		holder.progressBar.setVisibility(View.INVISIBLE);
		holder.startImage.setBackgroundResource(R.drawable.downloadicon);
		// tagCache is keyed by the task id as a string, the same key the toggle listener writes
		// when the task starts.
		if (CityDownloadAdapter.tagCache.containsKey(String.valueOf(taskId))) {
			CityDownloadAdapter.tagCache.remove(String.valueOf(taskId));
		}
		CityDownloadAdapter.pendingCityId = 0;
	}

}
