/*
 * Opens a folder in SaveVideoActivity's browser. When the clicked FileInfo has index 0, it pushes
 * the path plus a separator onto pathHistory and its clicked position onto itemList. The folder's
 * subfolders then become the new adapter, and the path label is updated.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bralavia.drivinghelper.adapter.FileDirAdapter;

import java.io.File;

class SaveVideoItemClickListener implements AdapterView.OnItemClickListener {
	final SaveVideoActivity saveVideoActivity;

	SaveVideoItemClickListener(SaveVideoActivity saveVideoActivity) {
		this.saveVideoActivity = saveVideoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Entries with any other index value are ignored, and both stacks stay unchanged.
		if (saveVideoActivity.folders.get(position).index == 0) {
			saveVideoActivity.pathHistory.add(saveVideoActivity.folders
					.get(position).path + File.separator);
			saveVideoActivity.fileAdapter = new FileDirAdapter(
					saveVideoActivity,
					saveVideoActivity
							.listFolders(saveVideoActivity.folders
									.get(position).path));
			saveVideoActivity.videoList
					.setAdapter(saveVideoActivity.fileAdapter);
			// The position is pushed in step with pathHistory, so the back and up listeners can
			// pop both together and scroll back to this item.
			saveVideoActivity.itemList.add(position);
			saveVideoActivity.currentFolder
					.setText(saveVideoActivity.pathHistory
							.get(saveVideoActivity.pathHistory.size() - 1));
		}
	}
}
