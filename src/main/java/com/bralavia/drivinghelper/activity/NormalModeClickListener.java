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
		if (activity.fileSizeEdit.getText() != null) {
			// The empty check short-circuits before parseInt, which would throw on it. File
			// size values above 100, or 0, reset to 20.
			if ("".equals(activity.fileSizeEdit.getText().toString())
					|| Integer.parseInt(activity.fileSizeEdit.getText()
							.toString()) > 100
					|| Integer.parseInt(activity.fileSizeEdit.getText()
							.toString()) == 0) {
				// 输入为空或超出范围时恢复默认值
				activity.fileSizeEdit.setText("20");
				activity.fileSizeSeekBar.setProgress(20);
			}
		}
		// Time mode is the inverse of size mode: file-size controls off, file-time controls on.
		activity.timeRadio.setChecked(true);
		activity.sizeRadio.setChecked(false);
		activity.fileSizeSubButton.setEnabled(false);
		activity.fileSizeAddButton.setEnabled(false);
		activity.fileSizeEdit.setEnabled(false);
		activity.fileSizeSeekBar.setEnabled(false);
		activity.fileTimeSubButton.setEnabled(true);
		activity.fileTimeAddButton.setEnabled(true);
		activity.fileTimeEdit.setEnabled(true);
		activity.fileTimeSeekBar.setEnabled(true);
		activity.saveMode = false;
		activity.validateInput();
		activity.prefsEditor.putBoolean("SaveMode", false);
	}
}
