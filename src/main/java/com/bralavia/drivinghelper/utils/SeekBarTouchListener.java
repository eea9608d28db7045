/*
 * On each press of a recording-settings plus or minus control, calls RecordSetting.updateSeekBar
 * with 1 and the direction fixed at construction, and clears the screen's busy flag on release.
 */
package com.bralavia.drivinghelper.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bralavia.drivinghelper.activity.RecordSetting;

/**
 * @todo : 视频录制设定界面的点击事件
 */
 
public class SeekBarTouchListener implements View.OnTouchListener {
	//视频录制设定界面的+-事件触发
	RecordSetting recordSetting;
	SeekBar seekBar;
	boolean decrease;
	public SeekBarTouchListener(RecordSetting recordSetting,SeekBar seekBar,boolean decrease) {
		this.recordSetting=recordSetting;
		this.seekBar = seekBar;
		this.decrease = decrease;
	}
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            recordSetting.updateSeekBar(seekBar, 1, decrease);
        }
        if(event.getAction()==MotionEvent.ACTION_UP){
            recordSetting.resetBusyFlag();
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
