package com.bralavia.drivinghelper.utils;

import com.bralavia.drivinghelper.callback.ChangeListener;

class ModifiedDiscardCallback implements ChangeListener {
    final ButtonClickListener listener;

    ModifiedDiscardCallback(ButtonClickListener buttonClickListener) {
        listener = buttonClickListener;
    }

    /**
     * Only closes the page. RecordSetting.settingChanged was already set true by the click.
     */
    public void onChanged() {
        listener.recordSetting.closePage();
    }
}
