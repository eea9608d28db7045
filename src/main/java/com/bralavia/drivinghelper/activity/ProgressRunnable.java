/*
 * Steps RecordSetting.activeSeekBar by one every 110 ms while repeating is true, moving up unless
 * decreasing is set. It stops when repeating is cleared, when an upward step lands exactly on the
 * free SD-card space in MB, or when a downward step reaches 1.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.utils.CommonUtils;

public class ProgressRunnable implements Runnable {
	final RecordSetting recordSetting;

	public ProgressRunnable(RecordSetting recordSetting) {
		this.recordSetting = recordSetting;
	}

	@Override
	public void run() {
		while (true) {
			try {
				// The sleep comes before the repeating check, so clearing the flag stops the loop
				// within about 110 ms. At that rate, moving from 1 to 100 takes about 11 seconds.
				Thread.sleep(110);
				if (!recordSetting.repeating)
					break;
				if (!recordSetting.decreasing) {
					recordSetting.activeSeekBar.setProgress(recordSetting.activeSeekBar
							.getProgress() + 1);
					if (recordSetting.activeSeekBar.getProgress() == CommonUtils
							.getSdcardAvailableMb()) {
						break;
					}
				} else {
					recordSetting.activeSeekBar.setProgress(recordSetting.activeSeekBar
							.getProgress() - 1);
					if (recordSetting.activeSeekBar.getProgress() == 1)
						break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
