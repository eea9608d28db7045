package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SaveModeClickListener implements OnClickListener {
	final RecordSetting activity;

	SaveModeClickListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.segmentEdit.getText() != null) {
			// Empty text is tested first so parseInt never sees it; non-numeric text would throw
			// NumberFormatException. Values above 20, or 0, reset to 5.
			if ("".equals(activity.segmentEdit.getText().toString())
					|| Integer.parseInt(activity.segmentEdit.getText()
							.toString()) > 20
					|| Integer.parseInt(activity.segmentEdit.getText()
							.toString()) == 0) {
				// 输入为空或超出范围时恢复默认值
				activity.segmentEdit.setText("5");
				activity.segmentSeekBar.setProgress(5);
			}
		}
		// Save mode turns the segment, speed and GPS controls off and the cache controls on,
		// mirroring NormalModeClickListener.
		activity.saveModeRadio.setChecked(true);
		activity.normalModeRadio.setChecked(false);
		activity.speedCheck.setEnabled(false);
		activity.gpsCheck.setEnabled(false);
		activity.segmentEdit.setEnabled(false);
		activity.segmentSeekBar.setEnabled(false);
		activity.segmentTimeCheck.setEnabled(true);
		activity.segmentSizeCheck.setEnabled(true);
		activity.cacheEdit.setEnabled(true);
		activity.cacheSeekBar.setEnabled(true);
		activity.saveMode = true;
		activity.refreshModeViews();
		activity.editor.putBoolean("SaveMode", true);
	}
}
