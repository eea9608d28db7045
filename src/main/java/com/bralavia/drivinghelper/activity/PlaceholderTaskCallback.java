package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class PlaceholderTaskCallback implements ChangeListener {
	final RecordBackPlayActivity activity;

	PlaceholderTaskCallback(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty handler: change notifications reaching this listener have no effect.
	 */
	@Override
	public void onChanged() {
	}
}
