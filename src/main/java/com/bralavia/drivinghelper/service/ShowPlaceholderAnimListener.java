package com.bralavia.drivinghelper.service;

import android.view.View;
import android.view.animation.Animation;

class ShowPlaceholderAnimListener implements Animation.AnimationListener {

    final MediaRecorderInBackService service;

    ShowPlaceholderAnimListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Mirror of ShowPreviewAnimListener: at animation end the weather text replaces the weather
     * layout.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        service.weatherLayout.setVisibility(View.INVISIBLE);
        service.weatherText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
