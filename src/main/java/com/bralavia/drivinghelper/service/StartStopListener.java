package com.bralavia.drivinghelper.service;

import android.view.View;

class StartStopListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    StartStopListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Each click fades the weather view in; ButtonActionListener fades it out.
        service.fadeInWeather();
    }
}
