/*
 * Keeps a seek bar and its paired EditText in step through RecordSetting, holds progress at 1 or
 * more, and clears the screen's busy flag when a drag ends.
 */
package com.bralavia.drivinghelper.utils;

import android.widget.EditText;
import android.widget.SeekBar;

import com.bralavia.drivinghelper.activity.RecordSetting;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	RecordSetting recordSetting;
	EditText valueInput;
	public SeekBarChangeListener (RecordSetting recordSetting,EditText valueInput){
		this.recordSetting=recordSetting;
		this.valueInput=valueInput;
	}
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	recordSetting.setEditValue(progress, valueInput);
        // 进度不能低于1
        if(progress<1){
            // The value is written before this clamp; setProgress(1) calls onProgressChanged
            // again, so the field then shows 1.
            seekBar.setProgress(1);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    	recordSetting.resetBusyFlag();
    }
}
