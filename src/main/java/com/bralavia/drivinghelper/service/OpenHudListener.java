/*
 * Builds an explicit intent for HUDActivity, stores it in the service's shared intent field, and
 * asks the service's activity to launch it.
 */
package com.bralavia.drivinghelper.service;

import android.content.Intent;
import android.view.View;

import com.bralavia.drivinghelper.activity.HUDActivity;

class OpenHudListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    OpenHudListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.intent = new Intent(service.activity, HUDActivity.class);
        service.activity.launchIntent(service.intent);
    }
}
