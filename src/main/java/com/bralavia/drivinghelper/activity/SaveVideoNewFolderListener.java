/*
 * Click listener that asks SaveVideoActivity to create a folder inside the last path recorded in
 * its pathHistory list.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

class SaveVideoNewFolderListener implements View.OnClickListener {
	final SaveVideoActivity saveVideoActivity;

	SaveVideoNewFolderListener(SaveVideoActivity saveVideoActivity) {
		this.saveVideoActivity = saveVideoActivity;
	}

	@Override
	public void onClick(View v) {
		// pathHistory must not be empty, since index size() - 1 would then be -1 and get throws.
		saveVideoActivity
				.showCreateFolderDialog(saveVideoActivity.pathHistory
						.get(saveVideoActivity.pathHistory.size() - 1));
	}
}
