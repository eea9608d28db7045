/*
 * Applies the same one-level-up step as the back listener. It lists the second-to-last path in
 * pathHistory, then pops that stack and itemList, restores the saved list position and shows the
 * new top path.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

import com.bralavia.drivinghelper.adapter.FileDirAdapter;

class SaveVideoUpListener implements View.OnClickListener {
	final SaveVideoActivity saveVideoActivity;

	SaveVideoUpListener(SaveVideoActivity saveVideoActivity) {
		this.saveVideoActivity = saveVideoActivity;
	}

	@Override
	public void onClick(View v) {
		// With only the starting path left there is no parent folder, so the click does nothing.
		if (saveVideoActivity.pathHistory.size() > 1) {
			saveVideoActivity.fileAdapter = new FileDirAdapter(
					saveVideoActivity,
					saveVideoActivity
							.listFolders(saveVideoActivity.pathHistory
									.get(saveVideoActivity.pathHistory.size() - 2)));
			saveVideoActivity.videoList
					.setAdapter(saveVideoActivity.fileAdapter);
			// The pop happens after the parent has been listed. For example, history [/a/, /a/b/]
			// shows /a/ and leaves [/a/].
			saveVideoActivity.pathHistory
					.remove(saveVideoActivity.pathHistory.size() - 1);
			saveVideoActivity.videoList
					.setSelection(saveVideoActivity.itemList
							.get(saveVideoActivity.itemList.size() - 1));
			saveVideoActivity.itemList
					.remove(saveVideoActivity.itemList.size() - 1);
			saveVideoActivity.currentFolder
					.setText(saveVideoActivity.pathHistory
							.get(saveVideoActivity.pathHistory.size() - 1));
		}
	}
}
