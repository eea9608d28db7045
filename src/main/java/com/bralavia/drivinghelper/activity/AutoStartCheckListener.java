package com.bralavia.drivinghelper.activity;

import android.widget.RadioGroup;

class AutoStartCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RecordSetting activity;

	AutoStartCheckListener(RecordSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group,
			int checkedId) {
		// The same cache check as the quality listener runs first; an id matching neither radio
		// writes nothing.
		if (checkedId == activity.autoYesRadio.getId()) {
			if (activity.checkSegmentLimit
					&& activity.cacheSeekBar.getProgress() <= activity.fileSegmentSeekBar
							.getProgress()) {
				activity.adjustCacheSize();
			}
			// The stored key is autoOrNo; readers must use this exact spelling.
			activity.editor.putBoolean("autoOrNo", true);
		} else if (checkedId == activity.autoNoRadio.getId()) {
			if (activity.checkSegmentLimit
					&& activity.cacheSeekBar.getProgress() <= activity.fileSegmentSeekBar
							.getProgress()) {
				activity.adjustCacheSize();
			}
			activity.editor.putBoolean("autoOrNo", false);
		}
	}
}
