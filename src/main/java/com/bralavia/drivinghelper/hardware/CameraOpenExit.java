/*
 * Dialog action used by VideoRecorder.openCamera when Camera.open throws: onChanged ends the whole
 * process with exit status 0.
 */
package com.bralavia.drivinghelper.hardware;

import com.bralavia.drivinghelper.callback.ChangeListener;

class CameraOpenExit implements ChangeListener {

    final VideoRecorder videoRecorder;

    CameraOpenExit(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    @Override
    public void onChanged() {
        System.exit(0);
    }
}
