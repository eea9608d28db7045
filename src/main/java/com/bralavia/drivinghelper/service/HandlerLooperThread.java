/*
 * Prepares a looper on this thread and publishes a RecorderCommandHandler bound to it as the
 * service's controlHandler.
 */
package com.bralavia.drivinghelper.service;

import android.os.Looper;

class HandlerLooperThread extends Thread {

    final MediaRecorderInBackService service;

    HandlerLooperThread(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        // prepare must precede handler creation, and loop() then blocks this thread.
        Looper.prepare();
        service.controlHandler = new RecorderCommandHandler(this);
        Looper.loop();
    }
}
