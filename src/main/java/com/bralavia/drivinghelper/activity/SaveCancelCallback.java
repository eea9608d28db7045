/*
 * ChangeListener tied to RecordBackPlayActivity that satisfies the interface without acting; the
 * stored activity reference is not read in this class.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class SaveCancelCallback implements ChangeListener {
	final RecordBackPlayActivity activity;

	SaveCancelCallback(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty handler: change notifications reaching this listener have no effect.
	 */
	@Override
	public void onChanged() {
	}
}
