package com.bralavia.drivinghelper.activity;

import android.widget.RadioGroup;

class SaveQualityCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RecordSetting activity;

	SaveQualityCheckListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.lowRadio.getId()) {
			// The input is checked again only in size mode when the cache bar is not above the
			// file-size bar.
			if (activity.saveMode
					&& activity.cacheSeekBar.getProgress() <= activity.fileSizeSeekBar
							.getProgress()) {
				activity.validateInput();
			}
			activity.prefsEditor.putInt("saveQuality", 0);
		} else if (checkedId == activity.highRadio.getId()) {
			if (activity.saveMode
					&& activity.cacheSeekBar.getProgress() <= activity.fileSizeSeekBar
							.getProgress()) {
				activity.validateInput();
			}
			activity.prefsEditor.putInt("saveQuality", 1);
		}
		// settingChanged is static, so every RecordSetting instance sees it, and it is set even
		// when neither radio matches.
		RecordSetting.settingChanged = true;
	}
}
