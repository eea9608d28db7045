package com.bralavia.drivinghelper.activity;

import android.widget.CompoundButton;

import com.bralavia.drivinghelper.utils.CommonUtils;

class TimeFlagCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final RecordSetting activity;

	TimeFlagCheckListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The cache comparison runs before the flag is stored; a smaller cache bar only produces a
		// toast, never a check of the input.
		if (activity.cacheSeekBar.getProgress() >= activity.fileSizeSeekBar
				.getProgress()) {
			activity.validateInput();
		} else {
			CommonUtils
					.showToast(activity,
							"缓存空间大小必须大于或等于按文件分段的大小");
		}
		if (isChecked) {
			activity.prefsEditor.putBoolean("timeflag", true);
		} else {
			activity.prefsEditor.putBoolean("timeflag", false);
		}
	}
}
