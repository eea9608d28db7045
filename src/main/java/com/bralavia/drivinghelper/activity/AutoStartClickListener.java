/*
 * Forwards every click on its view to the auto-start activity, which then shows its auto layout.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AutoStartClickListener implements OnClickListener {
	final AutoStartActivity activity;

	AutoStartClickListener(AutoStartActivity ac) {
		activity = ac;
	}

	@Override
	public void onClick(View view) {
		activity.showAutoLayout();
	}
}
