/*
 * Dispatches UI messages for the playback list: codes 1 and 4 rebind the adapter, 5 refreshes the
 * list, and any other code does nothing.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {
	final RecordBackPlayActivity activity;

	PlaybackHandler(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.bindAdapter();
			break;
		case 4:
			activity.bindAdapter();
			break;
		case 5:
			activity.refreshList();
			break;
		}
	}
}
