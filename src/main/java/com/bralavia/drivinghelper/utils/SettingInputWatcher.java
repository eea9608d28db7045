/*
 * TextWatcher that asks the RecordSetting screen to validate its input after each edit; the before
 * and during callbacks are left empty.
 */
package com.bralavia.drivinghelper.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.bralavia.drivinghelper.activity.RecordSetting;

/**
 * 录制设置输入框的监听：每次输入改变后检查输入值
 */
public class SettingInputWatcher implements TextWatcher {
	RecordSetting recordSetting;

	public SettingInputWatcher(RecordSetting recordSetting) {
		this.recordSetting = recordSetting;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// afterTextChanged also fires for programmatic setText calls, so validation runs for those
		// changes as well as for typing.
		recordSetting.validateInput();
	}
}
