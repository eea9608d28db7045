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
				Thread.sleep(110);
				if (!recordSetting.isPressed)
					break;
				if (!recordSetting.isMinus) {
					recordSetting.sizeSeekBar.setProgress(recordSetting.sizeSeekBar
							.getProgress() + 1);
					if (recordSetting.sizeSeekBar.getProgress() == CommonUtils
							.getSdcardAvailableMb()) {
						break;
					}
				} else {
					recordSetting.sizeSeekBar.setProgress(recordSetting.sizeSeekBar
							.getProgress() - 1);
					if (recordSetting.sizeSeekBar.getProgress() == 1)
						break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
