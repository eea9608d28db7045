/*
 * Focus callback that VideoRecorder.startPreview passes to Camera.autoFocus. It takes no action on
 * the result, so a focus success or failure changes nothing in recording.
 */
package com.bralavia.drivinghelper.hardware;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final VideoRecorder videoRecorder;

    AutoFocusListener(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
