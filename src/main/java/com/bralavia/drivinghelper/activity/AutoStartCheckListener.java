/*
 * Stores the auto-start radio choice as autoOrNo in the settings editor, first re-running the
 * input check when size mode is on and the cache bar is at or below the file-size bar.
 */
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
		// An id matching neither radio button leaves the stored flag unchanged.
		if (checkedId == activity.autoRadio.getId()) {
			if (activity.saveMode
					&& activity.cacheSeekBar.getProgress() <= activity.fileSizeSeekBar
							.getProgress()) {
				activity.validateInput();
			}
			activity.prefsEditor.putBoolean("autoOrNo", true);
		} else if (checkedId == activity.normalRadio.getId()) {
			if (activity.saveMode
					&& activity.cacheSeekBar.getProgress() <= activity.fileSizeSeekBar
							.getProgress()) {
				activity.validateInput();
			}
			activity.prefsEditor.putBoolean("autoOrNo", false);
		}
	}
}
