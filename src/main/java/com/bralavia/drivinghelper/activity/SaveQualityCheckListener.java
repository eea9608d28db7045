package com.bralavia.drivinghelper.activity;

import android.widget.RadioGroup;

class SaveQualityCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RecordSetting activity;

	SaveQualityCheckListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.qualityRadio0.getId()) {
			// Cache size is adjusted only when checkSegmentLimit is on and the cache bar is not
			// above the segment bar.
			if (activity.checkSegmentLimit
					&& activity.cacheSeekBar.getProgress() <= activity.fileSegmentSeekBar
							.getProgress()) {
				activity.adjustCacheSize();
			}
			activity.editor.putInt("saveQuality", 0);
		} else if (checkedId == activity.qualityRadio1.getId()) {
			if (activity.checkSegmentLimit
					&& activity.cacheSeekBar.getProgress() <= activity.fileSegmentSeekBar
							.getProgress()) {
				activity.adjustCacheSize();
			}
			activity.editor.putInt("saveQuality", 1);
		}
		// settingChanged is static, so every RecordSetting instance sees it, and it is set even
		// when neither radio matches.
		RecordSetting.settingChanged = true;
	}
}
