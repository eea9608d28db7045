package com.bralavia.drivinghelper.hardware;

import com.bralavia.drivinghelper.callback.ChangeListener;

/**
 * Dialog callback for a failure in openCamera. It ends the whole process.
 */
class CameraOpenExit implements ChangeListener {

    final VideoRecorder uavMpgRecorder;

    CameraOpenExit(VideoRecorder uavMpgRecorder) {
        this.uavMpgRecorder = uavMpgRecorder;
    }

    @Override
    public void onChanged() {
        System.exit(0);
    }
}
