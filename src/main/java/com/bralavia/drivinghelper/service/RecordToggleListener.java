/*
 * Handles clicks on the record control. Without a mounted SD card it only shows a toast. Otherwise
 * it disables the buttons and starts or stops recording through the activity, depending on
 * isRecording.
 */
package com.bralavia.drivinghelper.service;

import android.view.View;

import com.bralavia.drivinghelper.utils.CommonUtils;

class RecordToggleListener implements View.OnClickListener {

    final MediaRecorderInBackService service;

    RecordToggleListener(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

        if (!CommonUtils.isSdcardMounted()) {
            CommonUtils.showToast(service.activity, "SD卡不存在!");
        } else {
            service.disableButtons();
            // The REC label follows the new state: it is shown after starting and hidden after
            // stopping.
            if (!MediaRecorderInBackService.isRecording) {
                service.disableButtons();
                service.activity.startRecording();
                service.recText
                        .setVisibility(View.VISIBLE);
            } else if (MediaRecorderInBackService.isRecording) {
                service.disableButtons();
                service.activity.stopRecording();
                service.recText
                        .setVisibility(View.INVISIBLE);

            }
        }

    }
}
