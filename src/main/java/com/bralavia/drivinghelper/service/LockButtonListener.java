/*
 * Setting it still makes the view clickable and consumes its clicks; the stored service reference
 * is not used here.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;

/**
 * Click listener whose onClick does nothing, so clicks are swallowed.
 */
class LockButtonListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    LockButtonListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

    }
}
