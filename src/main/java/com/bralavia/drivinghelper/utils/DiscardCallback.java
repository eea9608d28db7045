/*
 * Dialog callback from ButtonClickListener's settingBack case that only closes the recording
 * settings page and queues nothing.
 */
package com.bralavia.drivinghelper.utils;

import com.bralavia.drivinghelper.callback.ChangeListener;

class DiscardCallback implements ChangeListener {
    final ButtonClickListener listener;

    DiscardCallback(ButtonClickListener buttonClickListener) {
        listener = buttonClickListener;
    }

    public void onChanged() {
    	 listener.recordSetting.closePage();
    }
}
