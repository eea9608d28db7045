/*
 * Disables both the start and stop buttons of the service, whichever view was clicked.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;

class DisableButtonsListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    DisableButtonsListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.startButton.setEnabled(false);
        service.stopButton.setEnabled(false);
    }
}
