/*
 * Shows the weather icon on the main thread once a bitmap has been loaded elsewhere and stored in
 * the service's weatherBitmap field.
 */
package com.bralavia.drivinghelper.service;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread: message 1 from LoadBitmapRunnable shows the loaded weather icon.
 */
class RecorderMainHandler extends Handler {

    final MediaRecorderInBackService service;

    /**
     * The implicit Handler() constructor binds to the looper of the thread that constructs it, so
     * construction must happen on the main thread.
     */
    RecorderMainHandler(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            service.weatherIcon.setImageBitmap(service.weatherBitmap);
        }
    }
}
