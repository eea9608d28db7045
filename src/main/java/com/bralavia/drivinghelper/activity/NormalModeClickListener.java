package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NormalModeClickListener implements OnClickListener {
	final RecordSetting activity;

	NormalModeClickListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.cacheEdit.getText() != null) {
			// The empty check short-circuits before parseInt, which would throw on it. Cache
			// values above 100, or 0, reset to 20.
			if ("".equals(activity.cacheEdit.getText().toString())
					|| Integer.parseInt(activity.cacheEdit.getText()
							.toString()) > 100
					|| Integer.parseInt(activity.cacheEdit.getText()
							.toString()) == 0) {
				// 输入为空或超出范围时恢复默认值
				activity.cacheEdit.setText("20");
				activity.cacheSeekBar.setProgress(20);
			}
		}
		// Normal mode is the inverse of save mode: cache controls off, segment, speed and GPS
		// controls on.
		activity.normalModeRadio.setChecked(true);
		activity.saveModeRadio.setChecked(false);
		activity.segmentTimeCheck.setEnabled(false);
		activity.segmentSizeCheck.setEnabled(false);
		activity.cacheEdit.setEnabled(false);
		activity.cacheSeekBar.setEnabled(false);
		activity.speedCheck.setEnabled(true);
		activity.gpsCheck.setEnabled(true);
		activity.segmentEdit.setEnabled(true);
		activity.segmentSeekBar.setEnabled(true);
		activity.saveMode = false;
		activity.refreshModeViews();
		activity.editor.putBoolean("SaveMode", false);
	}
}
