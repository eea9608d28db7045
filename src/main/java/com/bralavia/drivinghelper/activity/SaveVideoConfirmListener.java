/*
 * Returns the folder shown in currentFolder as the "path" extra with result code 126, then
 * finishes SaveVideoActivity. The caller must check for 126 before reading the extra.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.view.View;

class SaveVideoConfirmListener implements View.OnClickListener {
	final SaveVideoActivity saveVideoActivity;

	SaveVideoConfirmListener(SaveVideoActivity saveVideoActivity) {
		this.saveVideoActivity = saveVideoActivity;
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("path", saveVideoActivity.currentFolder.getText()
				.toString());
		saveVideoActivity.setResult(126, resultIntent);
		saveVideoActivity.finish();
	}
}
