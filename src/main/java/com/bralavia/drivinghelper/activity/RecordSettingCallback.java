package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.SaveFlagObserver;

/**
 * Observes the save flag for the record settings screen, holding that activity and declaring no
 * methods.
 */
class RecordSettingCallback implements SaveFlagObserver {
	final RecordSetting activity;

	RecordSettingCallback(RecordSetting activity) {
		this.activity = activity;
	}
}
