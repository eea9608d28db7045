/*
 * Click listener for the photo button that calls the service's takePhoto only while a controller
 * exists and the static recording flag is set.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;
import android.widget.Toast;

class TakePhotoListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    TakePhotoListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // A missing controller or no recording in progress only shows a toast.
        if (service.recorderController==null||!MediaRecorderInBackService.isRecording) {
            // The toast uses service.activity as its context, so that field must be set before any
            // click can reach this branch.
            Toast.makeText(service.activity, "还没有开始录制！", Toast.LENGTH_SHORT).show();
        } else {
                service.takePhoto();
        }

    }
}
