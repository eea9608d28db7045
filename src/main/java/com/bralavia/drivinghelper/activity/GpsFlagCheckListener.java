package com.bralavia.drivinghelper.activity;

import android.widget.CompoundButton;

import com.bralavia.drivinghelper.utils.CommonUtils;

class GpsFlagCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final RecordSetting activity;

	GpsFlagCheckListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs on both check and uncheck; a cache bar below the file-size bar gets a toast instead
		// of a check of the input.
		if (activity.cacheSeekBar.getProgress() >= activity.fileSizeSeekBar
				.getProgress()) {
			activity.validateInput();
		} else {
			CommonUtils
					.showToast(activity,
							"缓存空间大小必须大于或等于按文件分段的大小");
		}
		if (isChecked) {
			activity.prefsEditor.putBoolean("gpsflag", true);
		} else {
			activity.prefsEditor.putBoolean("gpsflag", false);
		}
	}
}
