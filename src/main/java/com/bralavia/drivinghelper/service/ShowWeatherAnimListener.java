/*
 * Animation callback that swaps the two weather views when the show animation finishes; the start
 * and repeat callbacks do nothing.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;
import android.view.animation.Animation;

class ShowWeatherAnimListener implements Animation.AnimationListener {

    final MediaRecorderInBackService service;

    ShowWeatherAnimListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * At animation end the weather layout is shown and the weather text hidden;
     * HideWeatherAnimListener does the reverse.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        service.weatherLayout.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the text's layout space, so the surrounding layout does
        // not shift when the text disappears.
        service.weatherText.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
