/*
 * Handles the delete request's result: a String result is shown as a toast and the empty state is
 * refreshed; null or non-String results do nothing.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

class DeleteResultCallback implements ResultCallback {
	final DeleteSelectedTask owner;

	DeleteResultCallback(DeleteSelectedTask task) {
		owner = task;
	}

	@Override
	public void onResult(Object result) {
		if (result != null && result instanceof String) {
			String message = (String) result;
			CommonUtils.showToast(owner.activity, message);
			owner.activity.refreshEmptyState();
		}
	}
}
