/*
 * A ChangeListener whose onChanged does nothing, for SaveVideoActivity code that must pass a
 * listener but needs no action.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class EmptyDialogCallback implements ChangeListener {
	final SaveVideoActivity saveVideoActivity;

	EmptyDialogCallback(SaveVideoActivity saveVideoActivity) {
		this.saveVideoActivity = saveVideoActivity;
	}

	@Override
	public void onChanged() {

	}
}
