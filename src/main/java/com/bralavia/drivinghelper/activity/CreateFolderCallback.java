/*
 * Creates a folder named by the text typed into SaveVideoActivity's folder dialog under a fixed
 * parent path. It then adds the folder to the activity's folder list, re-sorts the list by name
 * and refreshes the adapter.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.data.FileInfo;
import com.bralavia.drivinghelper.hardware.FileNameComparator;

import java.io.File;
import java.util.Collections;

class CreateFolderCallback implements ChangeListener {
	final SaveVideoActivity saveVideoActivity;

	private final String parentPath;

	CreateFolderCallback(SaveVideoActivity saveVideoActivity, String parentPath) {
		this.saveVideoActivity = saveVideoActivity;
		this.parentPath = parentPath;
	}

	@Override
	public void onChanged() {
		// The parent path is joined by plain concatenation, so it must already end with a
		// separator; for example "/sdcard/" plus "trip" gives "/sdcard/trip".
		File f = new File(parentPath
				+ saveVideoActivity.folderDialog.getEmailEdit().getText()
						.toString());
		// If a folder of that name already exists, nothing is created, added or refreshed, so the
		// list never gets a duplicate entry.
		if (!f.exists()) {
			f.mkdirs();
			FileInfo node = new FileInfo();
			node.path = f.getAbsolutePath();
			node.name = f.getName();
			saveVideoActivity.folders.add(node);
			Collections.sort(saveVideoActivity.folders,
					new FileNameComparator());
			saveVideoActivity.fileAdapter.notifyDataSetChanged();
			saveVideoActivity.fileAdapter.notifyDataSetInvalidated();
		}
	}
}
