/*
 * Stores a new intent targeting RecordBackPlayActivity in the service's intent field, then has the
 * service's activity start it through launchIntent.
 */
package com.bralavia.drivinghelper.service;

import android.content.Intent;
import android.view.View;

import com.bralavia.drivinghelper.activity.RecordBackPlayActivity;

class OpenPlaybackListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    OpenPlaybackListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.intent = new Intent(service.activity,
                RecordBackPlayActivity.class);
        service.activity
                .launchIntent(service.intent);
    }
}
