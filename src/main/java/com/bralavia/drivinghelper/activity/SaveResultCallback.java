/*
 * Handles the save request's result: a String result is shown as a toast and the selected items
 * are shown; null or non-String results are ignored.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

class SaveResultCallback implements ResultCallback {
	final SaveSelectedTask owner;

	SaveResultCallback(SaveSelectedTask task) {
		owner = task;
	}

	@Override
	public void onResult(Object result) {
		if (result != null && result instanceof String) {
			String message = (String) result;
			CommonUtils.showToast(owner.activity, message);
			owner.activity.showSelectedItems();
		}
	}
}
