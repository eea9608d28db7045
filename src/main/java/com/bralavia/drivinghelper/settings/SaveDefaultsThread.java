/*
 * Thread whose run writes the default save settings through the static SaveFlagStore.saveDefaults,
 * away from the caller's thread.
 */
package com.bralavia.drivinghelper.settings;

// 继承Thread类  在SaveFlagStore类中启动
class SaveDefaultsThread extends Thread {
	final SaveFlagStore flagStore;

	SaveDefaultsThread(SaveFlagStore flagstore) {
		super();
		flagStore = flagstore;
	}

	@Override
	public void run() {
		SaveFlagStore.saveDefaults();
	}
}
