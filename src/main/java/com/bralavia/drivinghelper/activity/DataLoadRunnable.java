/*
 * Loads records with the given parameters on the thread running it, then posts message code 1 to
 * the UI handler so list binding follows the load.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Message;

import java.util.Map;

class DataLoadRunnable implements Runnable {
	final RecordBackPlayActivity activity;
	private Map params;

	public DataLoadRunnable(RecordBackPlayActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		activity.loadRecords(params);
		Message uiMessage = activity.uiHandler.obtainMessage();
		uiMessage.what = 1;
		activity.uiHandler.sendMessage(uiMessage);
	}
}
