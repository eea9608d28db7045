/*
 * On click, points the service's shared intent field at MyLocationActivity and has the bound
 * activity launch that intent.
 */
package com.bralavia.drivinghelper.service;

import android.content.Intent;
import android.view.View;

import com.bralavia.drivinghelper.activity.MyLocationActivity;

class OpenLocationListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    OpenLocationListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.intent = new Intent(service.activity,
                MyLocationActivity.class);
        service.activity.launchIntent(service.intent);
    }
}
