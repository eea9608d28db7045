/*
 * Click listener that only forwards each click to the service's fadeInWeather, holding the service
 * so the views it changes stay reachable.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;

class ShowWeatherListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    ShowWeatherListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Each click fades the weather view in; HideWeatherListener fades it out.
        service.fadeInWeather();
    }
}
