/*
 * Gives RecordSetting's path button press feedback by lowering its background alpha, and on
 * release opens SaveVideoActivity for a result.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class PathButtonTouchListener implements View.OnTouchListener {
	final RecordSetting recordSetting;

	PathButtonTouchListener(RecordSetting recordSetting) {
		this.recordSetting = recordSetting;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Alpha is out of 255: 120 while pressed, 180 after release; a cancelled touch leaves
			// it at 120.
			recordSetting.pathButton.getBackground().setAlpha(120);
		}
			break;
		case MotionEvent.ACTION_UP: {
			recordSetting.pathButton.getBackground().setAlpha(180);
			Intent selectVideoDir = new Intent(recordSetting,
					SaveVideoActivity.class);
			// The reply returns to RecordSetting's onActivityResult under request code 10.
			recordSetting.startActivityForResult(selectVideoDir, 10);
		}
			break;
		}
		return true;
	}
}
