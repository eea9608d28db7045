package com.bralavia.drivinghelper.hardware;

import android.hardware.Camera;

/**
 * The focus result is ignored. startPreview only triggers one focus pass.
 */
class AutoFocusListener implements Camera.AutoFocusCallback {
    final VideoRecorder uavMpgRecorder;

    AutoFocusListener(VideoRecorder uavMpgRecorder) {
        this.uavMpgRecorder = uavMpgRecorder;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
