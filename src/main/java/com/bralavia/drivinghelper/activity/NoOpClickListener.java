package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NoOpClickListener implements OnClickListener {
	final RecordBackPlayActivity activity;

	NoOpClickListener(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clicks on views carrying this listener trigger no action.
	 */
	@Override
	public void onClick(View view) {
	}
}
