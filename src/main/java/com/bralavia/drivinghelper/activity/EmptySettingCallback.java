/*
 * A ChangeListener whose onChanged does nothing, for SettingActivity code that must pass a
 * listener but needs no action.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;

class EmptySettingCallback implements ChangeListener {
	final SettingActivity settingActivity;

	EmptySettingCallback(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onChanged() {

	}
}
