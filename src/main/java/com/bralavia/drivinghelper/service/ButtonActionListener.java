package com.bralavia.drivinghelper.service;

import android.view.View;

class ButtonActionListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    ButtonActionListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Each click fades the weather view out; StartStopListener fades it back in.
        service.fadeOutWeather();
    }
}
