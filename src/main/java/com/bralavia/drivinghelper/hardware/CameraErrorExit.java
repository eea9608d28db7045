/*
 * Dialog action used by VideoRecorder.hasBackCamera when opening the camera throws: onChanged ends
 * the whole process with exit status 0.
 */
package com.bralavia.drivinghelper.hardware;

import com.bralavia.drivinghelper.callback.ChangeListener;

class CameraErrorExit implements ChangeListener {
    final VideoRecorder videoRecorder;

    CameraErrorExit(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    @Override
    public void onChanged() {
        System.exit(0);
    }
}
