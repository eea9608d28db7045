/*
 * Ties the preview surface to the recorder. When the surface is created, it builds a VideoRecorder
 * over the holder, sends a command chosen by mode to controlHandler, and sets the record button
 * image from the static isRecording flag. controlHandler must already exist, so the handler thread
 * has to have run before the surface appears.
 */
package com.bralavia.drivinghelper.service;

import android.view.SurfaceHolder;
import android.view.View;

import com.bralavia.drivinghelper.hardware.VideoRecorder;
import com.bralavia.drivingassistant720.R;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    final MediaRecorderInBackService service;
    private final int mode;

    PreviewSurfaceCallback(MediaRecorderInBackService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        service.recorderController = new VideoRecorder(service,
                holder);


        // mode 1 starts the recorder at once; every mode but 2 otherwise starts the preview
        if (mode == 1) {
            service.controlHandler.sendEmptyMessage(0);
        } else if (mode != 2){
            service.controlHandler.sendEmptyMessage(2);

        }

        // Both branches hide the start and stop buttons; only the record button image differs.
        if (MediaRecorderInBackService.isRecording) {
            service.recordButton.setImg(R.drawable.record_stop_1);
            service.stopButton.setVisibility(View.INVISIBLE);
            service.startButton.setVisibility(View.INVISIBLE);

        } else {
            service.recordButton.setImg(R.drawable.recorde_0);
            service.stopButton.setVisibility(View.INVISIBLE);
            service.startButton.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        service.floatView.invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
