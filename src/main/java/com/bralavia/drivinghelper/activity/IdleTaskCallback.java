package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class IdleTaskCallback implements ChangeListener {
	final RecordBackPlayActivity activity;

	IdleTaskCallback(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores every change notification and touches no activity state.
	 */
	@Override
	public void onChanged() {
	}
}
