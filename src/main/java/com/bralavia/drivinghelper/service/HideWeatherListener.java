/*
 * Click listener that holds MediaRecorderInBackService so a click on its view can drive the
 * service's weather display.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;

class HideWeatherListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    HideWeatherListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Each click fades the weather view out; ShowWeatherListener fades it back in.
        service.fadeOutWeather();
    }
}
