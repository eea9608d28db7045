/*
 * Acts only while recording: it stops recording through the service's activity and hides the start
 * and stop buttons. When nothing is recording, a click does nothing.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;

class HideButtonsListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    HideButtonsListener(MediaRecorderInBackService service) {
        this.service = service;
    }


    @Override
    public void onClick(View v) {
        if (MediaRecorderInBackService.isRecording) {
            service.activity.stopRecording();

            service.startButton.setVisibility(View.INVISIBLE);
            service.stopButton.setVisibility(View.INVISIBLE);
        }

    }
}
