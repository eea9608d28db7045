/*
 * Replaces the service's intent with one for SettingActivity and passes it to the service's
 * activity for launching.
 */
package com.bralavia.drivinghelper.service;

import android.content.Intent;
import android.view.View;

import com.bralavia.drivinghelper.activity.SettingActivity;

class OpenSettingsListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    OpenSettingsListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.intent = new Intent(service.activity, SettingActivity.class);
        service.activity.launchIntent(service.intent);
    }
}
