/*
 * ChangeListener that keeps a RecordBackPlayActivity reference; because onChanged is empty,
 * registering it makes that notification a no-op.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class DeleteCancelCallback implements ChangeListener {
	final RecordBackPlayActivity activity;

	DeleteCancelCallback(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores every change notification and touches no activity state.
	 */
	@Override
	public void onChanged() {
	}
}
