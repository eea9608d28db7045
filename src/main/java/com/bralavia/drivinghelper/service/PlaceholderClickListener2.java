package com.bralavia.drivinghelper.service;

import android.view.View;

/**
 * Click listener whose onClick does nothing, so clicks are swallowed.
 */
class PlaceholderClickListener2 implements View.OnClickListener {

    final MediaRecorderInBackService service;

    PlaceholderClickListener2(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

    }
}
