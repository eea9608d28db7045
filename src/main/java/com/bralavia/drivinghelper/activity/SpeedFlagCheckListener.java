package com.bralavia.drivinghelper.activity;

import android.widget.CompoundButton;

import com.bralavia.drivinghelper.utils.CommonUtils;

class SpeedFlagCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final RecordSetting activity;

	SpeedFlagCheckListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The cache check runs on every toggle, checked or not; when the cache bar is below the
		// file-size bar only a toast appears.
		if (activity.cacheSeekBar.getProgress() >= activity.fileSizeSeekBar
				.getProgress()) {
			activity.validateInput();
		} else {
			CommonUtils
					.showToast(activity,
							"缓存空间大小必须大于或等于按文件分段的大小");
		}
		if (isChecked) {
			activity.prefsEditor.putBoolean("speedflag", true);
		} else {
			activity.prefsEditor.putBoolean("speedflag", false);
		}
	}
}
