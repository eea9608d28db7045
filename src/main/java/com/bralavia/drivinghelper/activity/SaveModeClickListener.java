/*
 * Switches record settings to size mode: repairs the file-time field when it is empty, 0 or above
 * 20, checks the size radio, enables the file-size controls, disables the file-time ones, sets
 * saveMode and stores it.
 */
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
		if (activity.fileTimeEdit.getText() != null) {
			// The empty test comes first, so parseInt only sees non-empty text; for example 25 or
			// 0 both reset the field and the bar to 5.
			if ("".equals(activity.fileTimeEdit.getText().toString())
					|| Integer.parseInt(activity.fileTimeEdit.getText()
							.toString()) > 20
					|| Integer.parseInt(activity.fileTimeEdit.getText()
							.toString()) == 0) {
				// 输入为空或超出范围时恢复默认值
				activity.fileTimeEdit.setText("5");
				activity.fileTimeSeekBar.setProgress(5);
			}
		}
		// Size mode turns the file-time controls off and the file-size controls on, mirroring
		// NormalModeClickListener.
		activity.sizeRadio.setChecked(true);
		activity.timeRadio.setChecked(false);
		activity.fileTimeSubButton.setEnabled(false);
		activity.fileTimeAddButton.setEnabled(false);
		activity.fileTimeEdit.setEnabled(false);
		activity.fileTimeSeekBar.setEnabled(false);
		activity.fileSizeSubButton.setEnabled(true);
		activity.fileSizeAddButton.setEnabled(true);
		activity.fileSizeEdit.setEnabled(true);
		activity.fileSizeSeekBar.setEnabled(true);
		activity.saveMode = true;
		activity.validateInput();
		activity.prefsEditor.putBoolean("SaveMode", true);
	}
}
