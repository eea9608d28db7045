/*
 * Animation listener that MediaRecorderInBackService attaches to a weather animation; only the end
 * callback acts, swapping which of the two weather views shows.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;
import android.view.animation.Animation;

class HideWeatherAnimListener implements Animation.AnimationListener {

    final MediaRecorderInBackService service;

    HideWeatherAnimListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Mirror of ShowWeatherAnimListener: at animation end the weather text replaces the weather
     * layout.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        // INVISIBLE rather than GONE keeps the layout's space, so views around it do not shift.
        service.weatherLayout.setVisibility(View.INVISIBLE);
        service.weatherText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
